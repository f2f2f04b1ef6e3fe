/*
 * Connects pull-to-refresh and load-more gestures to reloadOrders. The activity's refreshState bit
 * mask marks a load as already running.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.ui.widget.RefreshListener;

final class VisitorOrderListRefreshListener implements RefreshListener {

    final VisitorOrderListActivity activity;

    VisitorOrderListRefreshListener(VisitorOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // A load starts only when refreshState is 0. Refresh sets bit 8 and load-more sets 0x10
        // (16), so further gestures are ignored until refreshState returns to 0.
        if (activity.refreshState == 0) {
            activity.refreshState |= 8;
            activity.reloadOrders();
        }

    }

    @Override
    public final void onLoadMore() {
        if (activity.refreshState == 0) {
            activity.refreshState |= 0x10;
            activity.reloadOrders();
        }

    }

}
