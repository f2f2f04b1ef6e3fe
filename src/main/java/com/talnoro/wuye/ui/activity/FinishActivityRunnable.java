package com.talnoro.wuye.ui.activity;

/**
 * Finishes the detail activity reached through the callback that posted it.
 */
final class FinishActivityRunnable implements Runnable {
    final BulletinDetailCallback2 owner;

    FinishActivityRunnable(BulletinDetailCallback2 paramBulletinDetailCallback) {
        owner = paramBulletinDetailCallback;
    }

    @Override
    public final void run() {
        owner.activity.finish();
    }
}
