/*
 * Runnable that finishes the given payment-result activity when it runs, so the activity can close
 * after a delay.
 */
package com.talnoro.wuye.wxapi;

final class FinishActivityTask implements Runnable {
    final WXPayEntryActivity activity;

    FinishActivityTask(WXPayEntryActivity wxPayEntryActivity) {
        activity = wxPayEntryActivity;
    }

    @Override
    public final void run() {
        activity.finish();
    }


}
