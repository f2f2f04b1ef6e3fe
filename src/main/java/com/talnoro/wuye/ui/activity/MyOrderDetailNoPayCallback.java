/*
 * Loads the order detail for the unpaid order screen. Progress shows when the request starts and
 * hides on success or failure. Data, when present, is cast to an order detail and bound; otherwise
 * nothing changes, and failures toast the status message.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.OrderDetailBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

final class MyOrderDetailNoPayCallback implements RequestCallback {

    final MyOrderDetailNoPayActivity activity;

    MyOrderDetailNoPayCallback(MyOrderDetailNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        activity.hideProgress();
        if (result.data != null) {
            activity.bindOrder(((OrderDetailBean) result.data));
        }
    }

    @Override
    public void onFailure(Status status) {
        activity.hideProgress();
        activity.showToast("获取数据失败,请稍后再试! "+status.message);
    }

}
