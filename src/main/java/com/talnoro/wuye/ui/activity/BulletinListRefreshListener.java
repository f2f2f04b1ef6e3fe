/*
 * Starts a bulletin page request for pull-to-refresh (bit 8) or load-more (bit 16) in the
 * activity's refreshState.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.ui.widget.RefreshListener;

final class BulletinListRefreshListener implements RefreshListener {
    final BulletinListActivity activity;

    BulletinListRefreshListener(BulletinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Nothing starts unless refreshState is 0. After onRefresh sets it to 8, onLoadMore sees 8
        // and does nothing until the state is reset.
        if (activity.refreshState == 0) {
            activity.refreshState |= 8;
            activity.requestNextPage();
        }
    }

    @Override
    public final void onLoadMore() {
        if (activity.refreshState == 0) {
            activity.refreshState |= 16;
            activity.requestNextPage();
        }
    }
}
