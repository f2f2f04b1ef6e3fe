/*
 * Caches a row's name TextView so CertificationListAdapter.getView can rebind recycled rows
 * without looking the view up again.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.TextView;

final class CertificationViewHolder {
    final CertificationListAdapter adapter;
    TextView nameView;

    CertificationViewHolder(CertificationListAdapter adapter) {
        this.adapter = adapter;
    }
}
