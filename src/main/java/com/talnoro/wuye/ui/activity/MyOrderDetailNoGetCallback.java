/*
 * Loads the order detail for the not-yet-received order screen. Progress shows at start and hides
 * on every outcome. Non-null data is bound as an order detail, null data leaves the screen
 * unchanged, and a failure toasts the status message.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.OrderDetailBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

final class MyOrderDetailNoGetCallback implements RequestCallback {

    final MyOrderDetailNoGetActivity activity;

    MyOrderDetailNoGetCallback(MyOrderDetailNoGetActivity activity) {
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
