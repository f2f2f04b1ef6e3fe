package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * First option in the cache dialog: it swaps the tab highlight, starts the cache-size step, and
 * closes the dialog after 100 ms.
 */
final class FirstTabClickListener implements android.view.View.OnClickListener {
	final FragmentMyCenter owner;

	final private AlertDialog dialog;
	final private TextView firstTab;
	final private TextView secondTab;

	FirstTabClickListener(FragmentMyCenter fragmentmycenter, TextView firstTab,
			TextView secondTab, AlertDialog dialog) {
		owner = fragmentmycenter;

		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view1) {
		firstTab.setBackgroundColor(owner.getResources().getColor(R.color.white));
		secondTab.setBackgroundColor(owner.getResources().getColor(R.color.bg_green));
		firstTab.setTextColor(owner.getResources().getColor(R.color.font_hint));
		secondTab.setTextColor(owner.getResources().getColor(R.color.white));
		// Runs before the dialog is dismissed, so its work starts while the highlight is still
		// visible.
		owner.calcCacheSize();
		(new Handler()).postDelayed(new DismissDialogRunnable(this, dialog), 100L);
	}
}
