package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.ui.widget.RefreshListener;

/**
 * Drawer pull events request a page only when state has no bits set.
 */
final class OrderStatisticsFilterListener implements RefreshListener {

    final OrderStatisticsActivity activity;

    OrderStatisticsFilterListener(OrderStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        if (activity.state == 0) {
            // Bit 3 (value 8) marks a request from opening the drawer; bit 4 (value 16) one from
            // closing it.
            activity.state |= 1 << 3;
            activity.requestPage();
        }
    }

    @Override
    public void onDrawerClosed() {
        if (activity.state == 0) {
            activity.state |= 1 << 4;
            activity.requestPage();
        }
    }
}
