/*
 * Handles the reply to a verification-code request on the login screen. A reply counts as success
 * only when it has results, has data and has a positive flag. On success the get-code button is
 * locked, the countdown starts, and the company id from the reply is saved to both the activity
 * and the session. Every failure path re-enables the get-code button so the user can ask again.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CodeResultBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.util.Logger;

final class LoginValidCodeCallback implements RequestCallback {

    final LoginActivity activity;

    LoginValidCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        activity.hideProgress();
        // The full reply is kept on the activity whether or not it succeeded.
        activity.loginResult = result;
        // The checks short-circuit, so data is cast only once it is known to be non-null; for
        // example, resultCount 1 with flag 0 goes to the failure branch.
        if ((result.resultCount > 0) && (result.data != null)
                && (((CodeResultBean) result.data).flag > 0)) {
            activity.getCodeText.setEnabled(false);
            activity.countDownTimer.start();
            activity.showToast("获取成功，请注意查收短信");
            try {
                // Any exception while reading the reply or saving the company is printed and
                // ignored, leaving the toast and countdown in place.
                activity.selectedCompany = ((CodeResultBean)result.data).code.companyId;
                UserSessionManager.getInstance().saveCompanyId(activity, ((CodeResultBean) result.data).code.companyId);
                // The id is read back from the session after saving, and that value decides
                // whether the company picker is locked or left clickable.
                int companyId = UserSessionManager.getInstance().getCompanyId();
                // A company already stored: show it and lock the selection
                if (companyId > 0) {
                    activity.companyText.setText(((CodeResultBean) result.data).code.companyName);
                    activity.arrowIcon.setClickable(false);
                    activity.arrowIcon.setBackgroundResource(R.drawable.bg_company_arrow);
                } else {
                    activity.arrowIcon.setOnClickListener(activity.clickListener);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            activity.showToast("获取失败");
            activity.getCodeText.setEnabled(true);
        }
        Logger.logInfoWithTag("LoginActivity", "mValidCodeModel : " + result);
    }

    @Override
    public void onFailure(Status status) {
        activity.getCodeText.setEnabled(true);
        activity.hideProgress();
        Logger.logInfoWithTag("LoginActivity", "obtain valid code failure : " + status.message);
        try {
            Toast.makeText(activity, "验证码获取失败，请重试！" + status.message, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
