/*
 * Click handler for the WebWopu screen. Only the back icon is handled, finishing the activity; any
 * other view id is ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class WebWopuClickListener implements View.OnClickListener {

	final WebWopuActivity activity;

	WebWopuClickListener(WebWopuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
