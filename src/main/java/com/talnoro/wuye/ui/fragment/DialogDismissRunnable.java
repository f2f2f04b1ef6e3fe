/*
 * ClearCacheCancelListener posts this with a delay, and when the handler runs it, it dismisses the
 * dialog passed to its constructor.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;

/**
 * Dismisses the dialog.
 */
final class DialogDismissRunnable implements Runnable {
    final ClearCacheCancelListener tabListener;
    private final AlertDialog dialog;

    DialogDismissRunnable( final ClearCacheCancelListener tabListener , final AlertDialog dialog ) {
        this.tabListener = tabListener;
        this.dialog = dialog;
    }

    @Override
    public final void run( ) {
        this.dialog.dismiss( );
    }
}
