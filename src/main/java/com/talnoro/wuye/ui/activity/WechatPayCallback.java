/*
 * Handles the request that prepares a WeChat payment. Progress shows on start and hides on reply,
 * and a failure toasts the status message. A returned order is handed to WxPayLauncher together
 * with the total price and the check number.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.WxPayOrder;
import com.talnoro.wuye.wxapi.WxPayLauncher;

final class WechatPayCallback implements RequestCallback {
    final ShoppingCarPayActivity owner;

    WechatPayCallback(ShoppingCarPayActivity shoppingCarPayActivity) {
        this.owner = shoppingCarPayActivity;
    }

    @Override
    public final void onFailure(Status status) {
        this.owner.hideProgress();
        this.owner.showToast(status.message);
    }

    @Override
    public final void onStart() {
        this.owner.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
        this.owner.hideProgress();
        WxPayOrder order = (WxPayOrder) apiresponse.data;
        // Null order data ends the call quietly, with no toast.
        if (order != null) {
            (new WxPayLauncher(owner)).pay(owner.totalPrice, owner.checkNo, order);
        }
    }
}
