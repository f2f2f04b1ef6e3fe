/*
 * Ticks the payment countdown: each run takes 1000 ms off the owner's remaining time, then shows
 * it formatted, or zeros once it reaches zero.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.util.DateUtils;

final class CountdownRunnable implements Runnable {
    final ShoppingCarPayActivity owner;

    CountdownRunnable(ShoppingCarPayActivity shoppingCarPayActivity) {
        this.owner = shoppingCarPayActivity;
    }

    @Override
    public final void run() {
        owner.remainingTime = owner.remainingTime - 1000L;
        if (owner.remainingTime > 0L) {
            owner.timeText.setText(DateUtils.formatDuration(owner.remainingTime));
        } else {
            owner.timeText.setText("00时00分00秒");
        }
        // It reposts every second even after time runs out, so it stops only when removed from the
        // handler.
        owner.handler.postDelayed(this, 1000L);
    }
}
