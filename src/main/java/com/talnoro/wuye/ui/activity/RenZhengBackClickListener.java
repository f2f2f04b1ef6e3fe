/*
 * Finishes the RenZheng activity on any click, with no check of which view was tapped.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class RenZhengBackClickListener implements View.OnClickListener {

    final RenZhengActivity activity;

    RenZhengBackClickListener(RenZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
