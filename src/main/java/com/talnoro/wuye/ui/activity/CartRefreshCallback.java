/*
 * Fills the shopping cart screen from a cart request. Progress shows on start and hides on any
 * reply, and a failure toasts the status message. A non-empty supplier list is shown with every
 * entry selected and the list height recomputed; otherwise the list is hidden. After every
 * success, two broadcasts ask the cart to refresh its total price and its select state.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CartData;

final class CartRefreshCallback implements RequestCallback {
    final ShoppingCarActivity owner;

    CartRefreshCallback(ShoppingCarActivity shoppingCarActivity) {
        this.owner = shoppingCarActivity;
    }

    @Override
    public final void onFailure(Status status) {
        this.owner.hideProgress();
        this.owner.showToast((new StringBuilder("获取数据失败,请稍后再试! ")).append(status.message).toString());
    }

    @Override
    public final void onStart() {
        this.owner.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
        owner.hideProgress();
        // A null response and an empty supplier list both take the GONE branch.
        if (apiresponse != null && ((CartData) apiresponse.data).supplierList.size() > 0) {
            owner.salesList.setVisibility(View.VISIBLE);
            owner.salesAdapter.setItems(((CartData) apiresponse.data).supplierList);
            owner.salesAdapter.selectAll(true);
            // The height is computed after setItems and selectAll, so it measures the new rows.
            ShoppingCarActivity.setListViewHeightBasedOnChildren(owner.salesList);
        } else {
            owner.salesList.setVisibility(View.GONE);
        }
        owner.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE"));
        owner.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_SELECT"));
    }
}
