/*
 * Handles clicks on the business center detail screen. Only the back icon does anything, finishing
 * the activity, and every other view id is ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class BusinessCenterDetailClickListener implements View.OnClickListener {
    final BusinessCenterDetailActivity activity;

    BusinessCenterDetailClickListener(BusinessCenterDetailActivity activity) {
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
