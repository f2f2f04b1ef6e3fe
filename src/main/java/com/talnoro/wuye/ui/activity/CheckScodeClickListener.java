/*
 * Routes clicks on the code check screen. The submit button passes the activity to
 * CheckScodeActivity.submitCode, and the back icon finishes the screen; other ids are ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class CheckScodeClickListener implements View.OnClickListener {
    final CheckScodeActivity activity;

    CheckScodeClickListener(CheckScodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                CheckScodeActivity.submitCode(activity);
                break;
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }
}
