/*
 * Reports the visitor submission result for VisitorActivity with long toasts. Progress is shown on
 * start and hidden on either outcome. After a success, VisitorSubmitFinisher closes the activity
 * one second later through the activity's handler.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;

final class VisitorSubmitCallback implements RequestCallback {

    final VisitorActivity activity;

    VisitorSubmitCallback(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        BaseResponseBean bean = (BaseResponseBean) response.getData();
        // A flag above zero is success. Zero or below shows the failure toast and leaves the form
        // open so it can be sent again.
        if (bean.getFlag() > 0) {
            Toast.makeText(activity, "提交成功", Toast.LENGTH_LONG).show();
            activity.handler.postDelayed(new VisitorSubmitFinisher(this), 1000);
        } else {
            Toast.makeText(activity, "提交失败，请稍候重试", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        // The status message is appended right after the fixed text, with no separator.
        Toast.makeText(activity, "提交失败,请稍后重试" + status.message, Toast.LENGTH_LONG).show();
    }

}
