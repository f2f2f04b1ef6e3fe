/*
 * Finishes the unpaid order detail screen for any click it receives, without checking the view id.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class MyOrderDetailNoPayFinishClickListener implements View.OnClickListener{

    final MyOrderDetailNoPayActivity activity;

    MyOrderDetailNoPayFinishClickListener(MyOrderDetailNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
