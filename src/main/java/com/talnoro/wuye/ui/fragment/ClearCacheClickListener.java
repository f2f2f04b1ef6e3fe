/*
 * Serves the clear-cache dialog for either the my-center fragment or the my-center activity,
 * whichever built it. Resource lookups and the clearCache call go to that host. The delayed
 * dismissal is posted to a Handler created inside onClick, so it runs on the looper of the thread
 * that handled the click.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.activity.MyCenterActivity;

/**
 * Confirm button of the clear-cache dialog: it swaps the button highlight, starts clearing the
 * cache, and closes the dialog after 100 ms.
 */
public final class ClearCacheClickListener implements android.view.View.OnClickListener {
	/**
	 * Exactly one of owner and activity is non-null, depending on the constructor used. The
	 * fragment constructor has package access and the activity one is public.
	 */
	final FragmentMyCenter owner;
	final MyCenterActivity activity;

	final private AlertDialog dialog;
	final private TextView firstTab;
	final private TextView secondTab;

	ClearCacheClickListener(FragmentMyCenter fragment, TextView firstTab,
			TextView secondTab, AlertDialog dialog) {
		owner = fragment;
		activity = null;

		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.dialog = dialog;
	}

	public ClearCacheClickListener(MyCenterActivity activity, TextView firstTab,
			TextView secondTab, AlertDialog dialog) {
		owner = null;
		this.activity = activity;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The activity is checked first. Because the unused host field is null, the fragment
		// branch is only reached when the listener was built with the fragment.
		Resources resources = activity != null ? activity.getResources() : owner.getResources();
		firstTab.setBackgroundColor(resources.getColor(R.color.white));
		secondTab.setBackgroundColor(resources.getColor(R.color.bg_green));
		firstTab.setTextColor(resources.getColor(R.color.font_hint));
		secondTab.setTextColor(resources.getColor(R.color.white));
		// The host's clearCache runs before the dismissal is posted, so clearing starts while the
		// dialog is still visible.
		if (activity != null) {
			activity.clearCache();
		} else {
			owner.clearCache();
		}
		(new Handler()).postDelayed(new DismissDialogRunnable(this, dialog), 100L);
	}
}
