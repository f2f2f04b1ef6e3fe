/*
 * Caches a cart row's container, icon, name and price views with the ShoppingCarAdapter passed at
 * construction; only the adapter reference is final.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View holder for a shopping cart item.
 */
final class ShoppingCarViewHolder
{
	final ShoppingCarAdapter adapter;
    LinearLayout container;
    ImageView icon;
    TextView nameText;
    TextView priceText;

    ShoppingCarViewHolder(ShoppingCarAdapter adapter) {
        this.adapter = adapter;
    }
}
