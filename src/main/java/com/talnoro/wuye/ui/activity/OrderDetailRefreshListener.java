package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.ui.widget.RefreshListener;

/**
 * Pull-to-refresh and load-more start a load only when no load is already flagged in refreshState.
 */
final class OrderDetailRefreshListener implements RefreshListener {

    final OrderDetailActivity activity;

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Any non-zero state, whichever bit set it, makes both handlers return without loading.
        if (activity.refreshState == 0) {
            // Bit 3 (value 8) marks a refresh.
            activity.refreshState |= 1 << 3;
            activity.startLoad();
        }
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives during a refresh is dropped, not queued.
        if (activity.refreshState == 0) {
            // Bit 4 (value 16) marks a load-more.
            activity.refreshState |= 1 << 4;
            activity.startLoad();
        }
    }
}
