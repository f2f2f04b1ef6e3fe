package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;

/**
 * Runnable that only dismisses the given dialog when run; the owner field is stored but never read
 * here.
 */
final class DismissTabHighlightDialogRunnable implements Runnable {
    private final AlertDialog dialog;
    final TabHighlightClickListener owner;

    DismissTabHighlightDialogRunnable(TabHighlightClickListener tabHighlightClickListener, AlertDialog alertDialog) {
        this.owner = tabHighlightClickListener;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
