/*
 * Handles the reply to an urge-order request from CurrentOrderUserActivity. Progress is shown when
 * the request starts and hidden on every outcome, and the screen stays open whether or not the
 * request succeeds.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

/**
 * 催单结果回调
 */
final class UrgeOrderCallback implements RequestCallback {
    final CurrentOrderUserActivity activity;

    UrgeOrderCallback(CurrentOrderUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // The base response must be a non-null BaseResponseBean, or getFlag throws.
        BaseResponseBean result = (BaseResponseBean) response.getBaseResponse();
        // Only a positive flag counts as success, and only then are the order lists refreshed and
        // the button changed.
        if (result.getFlag() > 0) {
            activity.showToast("催单成功");
            CurrentOrderUserActivity.sendRefreshBroadcast(activity);
            // The refresh broadcast goes out before the button changes. Only its text and
            // background are changed here; setEnabled is not called.
            activity.reminderButton.setText("已催单");
            activity.reminderButton.setBackgroundResource(R.drawable.btn_disabled);
        } else {
            activity.showToast("催单失败，请稍候重试");
        }
    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        // The long toast appends the status message to the failure text.
        Toast.makeText(activity, "催单失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
    }
}
