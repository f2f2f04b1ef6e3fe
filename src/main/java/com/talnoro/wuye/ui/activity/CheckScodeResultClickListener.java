/*
 * Closes the code check result screen when the back icon is clicked and ignores clicks on any
 * other view.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class CheckScodeResultClickListener implements View.OnClickListener {
    final CheckScodeResultActivity activity;

    CheckScodeResultClickListener(CheckScodeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
        }
    }
}
