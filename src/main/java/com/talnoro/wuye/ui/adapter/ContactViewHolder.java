package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a contact row's image, dial button and text views.
 */
final class ContactViewHolder {
    final BusinessPhoneAdapter adapter;

    ContactViewHolder(BusinessPhoneAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    ImageView callView;
    TextView phoneNumView;
}
