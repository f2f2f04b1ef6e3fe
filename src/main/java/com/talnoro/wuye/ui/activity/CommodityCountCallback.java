/*
 * Callback for the cart count request on the dish detail screen. When the response Dishes has a
 * positive flag, a positive goodsCount is shown on the badge, and a count of zero or less hides
 * it. A flag of zero or less leaves the badge unchanged, and a failure only hides the progress
 * indicator.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;

final class CommodityCountCallback implements RequestCallback {
    final CleanVegetableDetailActivity activity;

    CommodityCountCallback(CleanVegetableDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        if(((Dishes)response.data).flag > 0) {
            if(((Dishes)response.data).goodsCount > 0) {
                activity.shoppingCarNumText.setVisibility(View.VISIBLE);
                activity.shoppingCarNumText.setText(((Dishes)response.data).goodsCount + "");
            } else {
                // INVISIBLE keeps the badge's space in the layout, so nearby views do not shift.
                activity.shoppingCarNumText.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public final void onFailure(Status error) {
        activity.hideProgress();
    }
}
