/*
 * Runnable that DeleteDialogLeftListener posts with a 100 ms delay. When it runs, it dismisses the
 * dialog it was given.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;

final class DismissDialogRunnable implements Runnable {
    final DeleteDialogLeftListener parent;
    private final AlertDialog dialog;

    DismissDialogRunnable(DeleteDialogLeftListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
