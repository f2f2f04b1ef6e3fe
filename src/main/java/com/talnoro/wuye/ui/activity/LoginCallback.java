package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.util.Logger;

/**
 * Callback for the login request; keeps the verification code so handleLoginResult can use it
 * with the reply.
 */
final class LoginCallback implements RequestCallback {

    final LoginActivity activity;

    private final String code;

    LoginCallback(LoginActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // Progress is not hidden here; handleLoginResult takes over the rest of the flow.
        LoginActivity.handleLoginResult(activity, result, code);
        Logger.logInfoWithTag("LoginActivity", "login bean : " + result);
    }

    @Override
    public void onFailure(Status status) {
        // On failure the progress is hidden and the user is asked to retry; nothing else changes.
        activity.hideProgress();
        Logger.logInfoWithTag("LoginActivity", "login failure : " + status.message);
        Toast.makeText(activity, "登录失败!请重试!", Toast.LENGTH_LONG).show();
    }
}
