/*
 * Click handler for a contact row's call icon: it reads the phone of the item at its stored
 * position and opens the dialer with a tel: URI. ACTION_DIAL only fills in the number and leaves
 * placing the call to the user.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnoro.wuye.model.BusinessPhoneBean;

final class BusinessPhoneDialListener implements View.OnClickListener {
    final BusinessPhoneAdapter adapter;
    private final int position;

    BusinessPhoneDialListener(BusinessPhoneAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + ((BusinessPhoneBean) adapter.items.get(position)).phone));
        adapter.context.startActivity(intent);

    }
}
