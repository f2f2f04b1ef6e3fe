/*
 * Dismisses the dialog it was built with when run. ClearCacheClickListener posts one to a Handler
 * 100 ms after its button is clicked.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;

final class DismissDialogRunnable implements Runnable {
	final ClearCacheClickListener parent;

	private final AlertDialog dialog;

	DismissDialogRunnable(ClearCacheClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.dismiss();

	}
}
