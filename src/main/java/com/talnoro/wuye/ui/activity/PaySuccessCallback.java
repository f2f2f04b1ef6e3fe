/*
 * Progress shows at start and hides on every outcome. A non-null reply has its data cast to a pay
 * result and its orders set on the adapter, a null reply shows a toast pointing to the order list,
 * and a failure toasts the status message.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.PayResultBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

final class PaySuccessCallback implements RequestCallback {

    final PaySuccessActivity activity;

    PaySuccessCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        activity.hideProgress();
        if (result != null) {
            activity.adapter.setItems(((PayResultBean)result.data).orders);
        } else {
            activity.showToast("获取商品信息失败，请进入-->个人中心-->我的订单-->查看商品");
        }
    }

    @Override
    public void onFailure(Status status) {
        activity.hideProgress();
        activity.showToast("获取数据失败,请稍后再试! " + status.message);
    }
}
