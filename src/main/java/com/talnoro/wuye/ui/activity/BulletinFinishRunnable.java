/*
 * Closes the bulletin-sending activity, reaching it through the publish callback's controller.
 * BulletinPublishCallback posts this 500 ms after a successful publish.
 */
package com.talnoro.wuye.ui.activity;

final class BulletinFinishRunnable implements Runnable {
    final BulletinPublishCallback owner;

    BulletinFinishRunnable(BulletinPublishCallback bulletinPublishCallback) {
        this.owner = bulletinPublishCallback;
    }

    @Override
    public final void run() {
        owner.owner.activity.finish();
    }
}
