/*
 * Dismisses the dialog it was given when run. BulletinDeleteConfirmListener posts it with a 100 ms
 * delay after starting the delete.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

final class DelayedDismissRunnable implements Runnable {
    final BulletinDeleteConfirmListener owner;
    private final AlertDialog dialog;

    DelayedDismissRunnable(BulletinDeleteConfirmListener confirmListener, AlertDialog dialog) {
        owner = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
