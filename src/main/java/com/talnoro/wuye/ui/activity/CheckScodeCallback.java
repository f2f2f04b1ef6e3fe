/*
 * Handles the reply to a consumption code check, showing progress during the request. A status of
 * 1 or 2 opens CheckScodeResultActivity with the full response and clears the input, and -4 shows
 * a not-found toast.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CheckScode;
import com.talnoro.wuye.util.Logger;

final class CheckScodeCallback implements RequestCallback {
    final CheckScodeActivity activity;

    CheckScodeCallback(CheckScodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        activity.hideProgress();
        if (result != null) {
            int flag = ((CheckScode) result.data).status;
            Logger.logInfo("---->>验证消费flag:" + flag);

            // Any other status, and a null result, end with progress hidden and no message.
            if ((flag == 1) || (flag == 2)) {
                Intent intent = new Intent(activity, CheckScodeResultActivity.class);
                intent.putExtra("bean", result);
                activity.startActivity(intent);
                // The input is cleared only after the result screen has been started.
                activity.codeInput.setText("");
            } else if (flag == -4) {
                activity.showToast("您输入的验证码不存在");
            }
        }
    }

    @Override
    public final void onFailure(Status result) {
        activity.hideProgress();
        activity.showToast(result.message);
    }
}
