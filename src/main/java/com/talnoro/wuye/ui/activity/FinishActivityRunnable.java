/*
 * Finishes the owning callback's BulletinDetailActivity; BulletinDeleteCallback posts it 500 ms
 * after a successful delete.
 */
package com.talnoro.wuye.ui.activity;

final class FinishActivityRunnable implements Runnable {
    final BulletinDeleteCallback owner;

    FinishActivityRunnable(BulletinDeleteCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.finish();
    }
}
