/*
 * Dispatches taps in LoginActivity. Back closes the screen, the code button requests a code for
 * the typed phone, login passes phone, code and company text to LoginActivity.login, and the arrow
 * opens or closes the company list.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.talnoro.wuye.R;

/**
 * 登录页点击监听器
 */
final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_get_scode:
                // The phone text is passed as typed; nothing here trims or checks it.
                LoginActivity.requestLoginCode(activity, activity.phoneEdit.getText().toString());
                break;
            case R.id.tv_login:
                String phone = activity.phoneEdit.getText().toString();
                String code = activity.codeEdit.getText().toString();
                // The company goes to login as the label text that SelectAccountRunnable sets when
                // a row is picked. If no row has been picked, this is whatever the label already
                // shows.
                String company = activity.companyText.getText().toString();
                LoginActivity.login(activity, phone, code, company);
                break;
            case R.id.iv_arrow:
                // Each tap flips the open/closed state of the company list.
                activity.companyListShown = !activity.companyListShown;

                // Every opening calls requestSysCodes, so the company list is requested again each
                // time. The arrow then points up and the list appears with the in animation.
                if (activity.companyListShown) {
                    LoginActivity.requestSysCodes(activity);
                    activity.arrowIcon.setImageResource(R.drawable.arrow_up);
                    activity.arrowIcon.setBackgroundResource(R.drawable.btn_get_scode_sel);
                    activity.companyList.setVisibility(View.VISIBLE);
                    activity.companyList.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_in));
                } else {
                    // On closing, the arrow points down and the out animation is set before the
                    // list is hidden. SelectAccountRunnable follows the same steps when a row is
                    // picked.
                    activity.arrowIcon.setImageResource(R.drawable.arrow_down);
                    activity.arrowIcon.setBackgroundResource(R.drawable.btn_get_scode_sel);
                    activity.companyList.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_out));
                    activity.companyList.setVisibility(View.GONE);
                }
        }

    }
}
