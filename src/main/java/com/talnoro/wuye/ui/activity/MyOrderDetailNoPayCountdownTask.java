/*
 * Ticks the unpaid order's payment countdown once a second. Each run subtracts 1000 ms and shows
 * the time left (for example, 3000 becomes 2000), shows all zeros once the count reaches 0, and
 * then reposts itself.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.util.DateUtils;

final class MyOrderDetailNoPayCountdownTask implements Runnable{

    final MyOrderDetailNoPayActivity activity;

    MyOrderDetailNoPayCountdownTask(MyOrderDetailNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownMillis -= 1000;
        if (activity.countdownMillis > 0) {
            activity.payTimeView.setText(DateUtils.formatDuration(activity.countdownMillis));
        } else {
            activity.payTimeView.setText("00时00分00秒");
        }
        activity.handler.postDelayed(this, 1000);
    }
}
