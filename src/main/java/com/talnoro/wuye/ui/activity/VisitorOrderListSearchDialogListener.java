/*
 * Confirms the time-search dialog: it filters the visitor orders by the entered begin and end
 * texts, then closes the dialog.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

final class VisitorOrderListSearchDialogListener implements View.OnClickListener {

	final VisitorOrderListActivity activity;
	private final TextView beginView;
	private final TextView endView;
	private final AlertDialog dialog;

	VisitorOrderListSearchDialogListener(VisitorOrderListActivity activity,TextView beginView, TextView endView, AlertDialog dialog) {
		this.activity = activity;
		this.beginView = beginView;
		this.endView = endView;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
	    // Both texts are passed without checks, so an empty or reversed range goes straight to
	    // applyFilter. No phone filter is sent.
	    activity.applyFilter(-1, beginView.getText().toString(), endView.getText().toString(), null, 1);
	    dialog.dismiss();
	}

}
