/*
 * Runnable that dismisses the given AlertDialog when run. It is created with the
 * BulletinDeleteCancelListener it belongs to, which is kept in owner.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

final class DismissBulletinDeleteDialogRunnable implements Runnable {
    final BulletinDeleteCancelListener owner;
    private final AlertDialog dialog;

    DismissBulletinDeleteDialogRunnable(BulletinDeleteCancelListener cancelListener, AlertDialog dialog) {
        owner = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
