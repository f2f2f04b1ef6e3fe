/*
 * Dismisses the dialog it was given when run; DialogOptionClickListener posts it on a Handler with
 * a 100 ms delay.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

final class DismissDialogRunnable implements Runnable {
    final DialogOptionClickListener optionListener;
    private final AlertDialog dialog;

    DismissDialogRunnable(DialogOptionClickListener optionListener, AlertDialog dialog) {
        this.optionListener = optionListener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
