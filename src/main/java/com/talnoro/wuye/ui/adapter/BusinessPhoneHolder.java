/*
 * Per-row holder for BusinessPhoneAdapter holding the icon, call button and phone text views. It
 * is stored in the row's tag for reuse.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BusinessPhoneHolder {
    final BusinessPhoneAdapter adapter;

    BusinessPhoneHolder(BusinessPhoneAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    ImageView callView;
    TextView phoneNumView;
}
