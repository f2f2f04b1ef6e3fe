/*
 * Click handler that opens the phone dialer prefilled with the visitor's mobile number from the
 * order, using a tel: URI. ACTION_DIAL leaves placing the call to the user.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnoro.wuye.model.VisitorOrder;

final class DialPhoneClickListener implements View.OnClickListener {
    final VisitorOrderAdapter adapter;
    private final VisitorOrder item;

    DialPhoneClickListener(VisitorOrderAdapter adapter, VisitorOrder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + item.visitMobile));
        adapter.context.startActivity(intent);
    }
}
