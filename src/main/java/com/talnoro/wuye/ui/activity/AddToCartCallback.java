/*
 * Handles the add-to-cart request from the dish detail screen. Progress shows while the request
 * runs and is hidden on either outcome. The response data is read as a Dishes whose flag above
 * zero marks success; on success the cart badge shows the new goodsCount and the count is
 * broadcast, otherwise a toast carries the server message.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;

final class AddToCartCallback implements RequestCallback {
    final CleanVegetableDetailActivity activity;

    AddToCartCallback(CleanVegetableDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // The same payload is cast three times below, so data must be a Dishes or every branch
        // throws.
        if(((Dishes)response.data).flag > 0) {
            activity.showToast("添加成功");
            activity.shoppingCarNumText.setVisibility(View.VISIBLE);
            activity.shoppingCarNumText.setText(((Dishes)response.data).goodsCount + "");
            // The COMMODITY_UPDATE action with extra iCount is the one CommodityUpdateReceiver
            // listens for, so other badges pick up the new count.
            Intent intent = new Intent("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
            intent.putExtra("iCount", ((Dishes)response.data).goodsCount);
            activity.sendBroadcast(intent);
        } else {
            activity.showToast("添加失败," + ((Dishes)response.data).message + ",请稍后再试!");
        }

    }

    @Override
    public final void onFailure(Status error) {
        activity.hideProgress();
        activity.showToast("数据加载失败,请稍后再试! " + error.message);
    }
}
