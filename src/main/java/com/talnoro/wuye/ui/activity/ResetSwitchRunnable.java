/*
 * Hides the order-list category grid and clears gridOpen, so the next filter tap opens the grid
 * again.
 */
package com.talnoro.wuye.ui.activity;

/**
 * 重置开关.
 */
final class ResetSwitchRunnable implements Runnable {
    final OrderTypeItemClickListener owner;

    ResetSwitchRunnable(OrderTypeItemClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.activity.hideCategoryGrid();
        owner.activity.gridOpen = false;
    }
}
