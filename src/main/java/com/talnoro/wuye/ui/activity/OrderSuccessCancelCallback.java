/*
 * Handles the order cancel request: progress shows on start and hides on both outcomes.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

final class OrderSuccessCancelCallback implements RequestCallback{

    final OrderSuccessActivity activity;

    OrderSuccessCancelCallback(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        activity.hideProgress();
        // A flag above 0 means the cancel succeeded, so the screen closes after the toast; 0 or
        // less keeps the screen open with a retry message. A transport failure goes to onFailure
        // instead, which adds the status message to its toast.
        if (((BaseResponseBean) result.getData()).getFlag() > 0) {
            Toast.makeText(activity, "取消成功", Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "取消失败，请稍候重试", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Status status) {
        activity.hideProgress();
        Toast.makeText(activity, "取消失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
    }
}
