package com.talnoro.wuye.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one order row's views so reused rows skip findViewById; it is filled in by the adapter.
 */
final class OrderViewHolder {
    final VisitorOrderAdapter adapter;
    public TextView statusView;
    public TextView leftButton;
    public TextView priceView;
    public TextView countView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public View divider;
    public RelativeLayout container;
    public TextView decreaseView;
    public TextView remarkView;

    OrderViewHolder(VisitorOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
