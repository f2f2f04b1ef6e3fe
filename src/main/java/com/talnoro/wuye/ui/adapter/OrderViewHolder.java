/*
 * Per-row holder for VisitorOrderAdapter. The release action and OrderStatusCallback receive it so
 * they can restyle statusView directly after a release.
 */
package com.talnoro.wuye.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OrderViewHolder {
    final VisitorOrderAdapter adapter;
    public TextView statusView;
    public TextView visitTimeView;
    public TextView userNameView;
    public TextView carNoView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public View divider;
    public RelativeLayout container;
    public TextView userPhoneView;
    public TextView remarkView;

    OrderViewHolder(VisitorOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
