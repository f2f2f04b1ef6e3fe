/*
 * Reports the result of cancelling an order to CurrentOrderUserActivity. Progress is shown when
 * the request starts and hidden on every outcome, and only a positive flag counts as success.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

/**
 * 撤销订单结果回调
 */
final class CancelOrderCallback implements RequestCallback {
    final CurrentOrderUserActivity activity;

    CancelOrderCallback(CurrentOrderUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // getBaseResponse must return a BaseResponseBean; a null reply or a null base response
        // throws here.
        BaseResponseBean result = (BaseResponseBean) response.getBaseResponse();
        if (result.getFlag() > 0) {
            activity.showToast("取消成功");
            // The screen is finished before the refresh broadcast is sent, with the activity as
            // the context. On a failed cancel the screen stays open.
            activity.finish();
            CurrentOrderUserActivity.sendRefreshBroadcast(activity);
        } else {
            activity.showToast("取消失败，请稍候重试");
        }
    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        Toast.makeText(activity, "取消订单失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
    }
}
