package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

/**
 * Runnable that only dismisses the given dialog when run; the owner field is stored but never read
 * here.
 */
final class DismissDialogRunnable2 implements Runnable {
    private final AlertDialog dialog;
    final SendBulletinKeepEditingListener owner;

    DismissDialogRunnable2(SendBulletinKeepEditingListener tabHighlightClickListener, AlertDialog alertDialog) {
        this.owner = tabHighlightClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
