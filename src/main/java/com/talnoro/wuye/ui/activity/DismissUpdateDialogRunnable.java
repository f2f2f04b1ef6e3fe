package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

/**
 * Dismisses the update dialog it was given when run; UpdateDialogClickListener posts it on a
 * Handler with a 100 ms delay.
 */
final class DismissUpdateDialogRunnable implements Runnable {
    final UpdateDialogClickListener optionListener;
    private final AlertDialog dialog;

    DismissUpdateDialogRunnable(UpdateDialogClickListener optionListener, AlertDialog dialog) {
        this.optionListener = optionListener;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
