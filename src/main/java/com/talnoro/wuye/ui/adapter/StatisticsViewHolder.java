/*
 * Caches the name and price views of one statistics row so OrderStatisticsAdapter can rebind
 * recycled rows.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.TextView;

final class StatisticsViewHolder {
    final OrderStatisticsAdapter adapter;
    TextView nameView;
    TextView priceView;

    StatisticsViewHolder(OrderStatisticsAdapter adapter) {
        this.adapter = adapter;
    }
}
