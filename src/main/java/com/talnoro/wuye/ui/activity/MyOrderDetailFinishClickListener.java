/*
 * Closes the finished order detail screen on any click, whatever view it is attached to.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class MyOrderDetailFinishClickListener implements View.OnClickListener{

    final MyOrderDetailFinishActivity activity;

    MyOrderDetailFinishClickListener(MyOrderDetailFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
