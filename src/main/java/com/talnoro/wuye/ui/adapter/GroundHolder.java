/*
 * Caches the selection icon and name of one row in GroundSelectAdapter, filled when the row is
 * inflated.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GroundHolder {

	final GroundSelectAdapter adapter;

	ImageView icon;

	TextView name;

	GroundHolder(GroundSelectAdapter adapter) {
		this.adapter = adapter;
	}

}
