/*
 * Click handler for the clean water order list screen. Only the back button reacts, by finishing
 * the activity, and every other view id is ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class CleanWaterOrderListClickListener implements View.OnClickListener {
    final CleanWaterOrderListActivity activity;

    CleanWaterOrderListClickListener(CleanWaterOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                activity.finish();
            default:
        }
    }
}
