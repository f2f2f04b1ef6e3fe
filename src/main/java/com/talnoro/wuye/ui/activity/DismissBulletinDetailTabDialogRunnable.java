package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

/**
 * Closes the given dialog when run; meant to be posted to a Handler so the dismiss happens later.
 */
final class DismissBulletinDetailTabDialogRunnable implements Runnable {
    final BulletinDetailTabClickListener owner;
    private final AlertDialog dialog;

    DismissBulletinDetailTabDialogRunnable(BulletinDetailTabClickListener paramBulletinDetailTabClickListener, AlertDialog paramAlertDialog) {
        owner = paramBulletinDetailTabClickListener;
        dialog = paramAlertDialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
