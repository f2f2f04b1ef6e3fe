package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.ui.widget.RefreshListener;

/**
 * Pull-to-refresh and load-more request a page only when state has no bits set.
 */
final class OrderStatisticsRefreshListener implements RefreshListener {

    final OrderStatisticsActivity activity;

    OrderStatisticsRefreshListener(OrderStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only an all-zero state starts a request, so this listener never starts a refresh and a
        // load-more together.
        if (activity.state == 0) {
            // Bit 3 (value 8) marks a refresh; bit 4 (value 16) a load-more.
            activity.state |= 1 << 3;
            activity.requestPage();
        }
    }

    @Override
    public void onLoadMore() {
        if (activity.state == 0) {
            activity.state |= 1 << 4;
            activity.requestPage();
        }
    }
}
