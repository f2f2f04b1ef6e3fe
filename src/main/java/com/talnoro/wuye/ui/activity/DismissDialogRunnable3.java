package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

/**
 * Closes the given dialog when run; meant to be posted to a Handler so the dismiss happens later.
 */
final class DismissDialogRunnable3 implements Runnable {
    final BulletinDetailTabClickListener owner;
    private final AlertDialog dialog2;

    DismissDialogRunnable3(BulletinDetailTabClickListener paramBulletinDetailTabClickListener, AlertDialog paramAlertDialog) {
        owner = paramBulletinDetailTabClickListener;
        dialog2 = paramAlertDialog;
    }

    @Override
    public final void run() {
        dialog2.dismiss();
    }
}
