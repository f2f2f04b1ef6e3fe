/*
 * Serves only the my-center fragment, unlike the clear-cache listener, which also accepts the
 * activity. Every colour is taken from that fragment's resources.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * "Later" button of the version update dialog: it only changes the button highlight and then
 * closes the dialog 100 ms later.
 */
final class UpdateLaterClickListener implements android.view.View.OnClickListener {
	final FragmentMyCenter owner;

	final private AlertDialog dialog;
	final private TextView firstTab;
	final private TextView secondTab;

	UpdateLaterClickListener(FragmentMyCenter fragment, TextView firstTab,
			TextView secondTab, AlertDialog dialog) {
		owner = fragment;

		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// getResources needs the fragment to be attached when the click happens. firstTab gets the
		// plain look and secondTab the green highlight, the same colours the clear-cache confirm
		// button uses.
		firstTab.setBackgroundColor(owner.getResources().getColor(R.color.white));
		firstTab.setTextColor(owner.getResources().getColor(R.color.font_hint));
		secondTab.setBackgroundColor(owner.getResources().getColor(R.color.bg_green));
		secondTab.setTextColor(owner.getResources().getColor(R.color.white));
		(new Handler()).postDelayed(new DismissDialogTask(this, dialog), 100L);
	}
}
