/*
 * Opens the activity's websiteUrl in whatever app handles a view intent when the bound view is
 * clicked.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutUsLinkClickListener implements View.OnClickListener {

	final AboutUsActivity activity;

	AboutUsLinkClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		// The URL is read at click time, so a value set on the activity after this listener was
		// built still takes effect.
		Uri uri = Uri.parse(activity.websiteUrl);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);

		activity.startActivity(it);

	}
}
