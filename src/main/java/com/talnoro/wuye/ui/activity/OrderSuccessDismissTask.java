/*
 * Runnable posted by the dialog's cancel listener; when the delay ends it dismisses the dialog it
 * was built with.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

final class OrderSuccessDismissTask implements Runnable {

    final OrderSuccessDialogCancelListener parent;

    private final AlertDialog dialog;

    OrderSuccessDismissTask(OrderSuccessDialogCancelListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
