/*
 * Dismisses the AlertDialog given at construction each time it runs. Because it is a Runnable, it
 * can be posted to a Handler or View so the dismissal happens later on that thread.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

final class DismissSendBulletinDialogRunnable implements Runnable {
    private final AlertDialog dialog;
    final SendBulletinKeepEditingListener owner;

    DismissSendBulletinDialogRunnable(SendBulletinKeepEditingListener keepEditingListener, AlertDialog alertDialog) {
        this.owner = keepEditingListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
