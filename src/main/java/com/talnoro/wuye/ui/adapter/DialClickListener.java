/*
 * Opens the system dialer with the number of the contact at a fixed adapter position, prefilled
 * through a tel: URI. ACTION_DIAL only shows the number and does not place the call.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnoro.wuye.model.ContactPhone;

@SuppressWarnings("unchecked")
final class DialClickListener implements View.OnClickListener {

	final ContactPhoneAdapter adapter;

	private final int position;

	DialClickListener(ContactPhoneAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		// The item is looked up at click time, so the number comes from whatever list the adapter
		// holds then.
		Uri uri = Uri.parse("tel:"
				+ ((ContactPhone) this.adapter.items.get(this.position))
						.getPhone());
		// 达到拨号界面
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		adapter.context.startActivity(intent);
	}

}
