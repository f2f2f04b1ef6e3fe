/*
 * Caches the five TextViews and the dish LinearLayout of one OrderDetailAdapter row, plus the
 * adapter passed at construction; the adapter fills the view fields and stores the holder in the
 * row's tag.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View holder for {@link OrderDetailAdapter}.
 */
final class OrderDetailViewHolder
{
	final OrderDetailAdapter adapter;
    TextView usernameText;
    TextView phoneText;
	TextView dateText;
	TextView timeText;
	TextView pickupText;
	LinearLayout dishesContainer;


	OrderDetailViewHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
