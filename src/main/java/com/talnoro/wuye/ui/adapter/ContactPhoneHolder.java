/*
 * Caches the dial icon and phone text of one contact row, filled once when ContactPhoneAdapter
 * inflates it.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactPhoneHolder {

	final ContactPhoneAdapter adapter;

	ImageView icon;

	TextView phone;

	ContactPhoneHolder(ContactPhoneAdapter adapter) {
		this.adapter = adapter;
	}

}
