/*
 * Runnable that CancelDialogLeftListener posts through a Handler with a 100 ms delay; running it
 * dismisses the cancel-order dialog.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;

final class DismissDialogTask implements Runnable {
    final CancelDialogLeftListener host;
    private final AlertDialog progressDialog;

    DismissDialogTask(CancelDialogLeftListener host, AlertDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
    }
}
