package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.ui.widget.RefreshListener;

/**
 * Drawer pull events start a load only when no load is already flagged in refreshState.
 */
final class OrderDetailFilterListener implements RefreshListener {

    final OrderDetailActivity activity;

    OrderDetailFilterListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        if (activity.refreshState == 0) {
            // Bit 3 (value 8) marks a load started by opening the drawer.
            activity.refreshState |= 1 << 3;
            activity.startLoad();
        }
    }

    @Override
    public void onDrawerClosed() {
        if (activity.refreshState == 0) {
            // Bit 4 (value 16) marks a load started by closing the drawer.
            activity.refreshState |= 1 << 4;
            activity.startLoad();
        }
    }
}
