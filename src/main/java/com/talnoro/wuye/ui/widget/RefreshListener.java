package com.talnoro.wuye.ui.widget;

/**
 * Told by RefreshListView when the list is pulled down or its end is reached.
 */
public interface RefreshListener {
    /**
     * Called on a pull released past the header height, or on startRefresh.
     */
    void onRefresh();

    /**
     * Called when the footer is tapped or the list rests at its end.
     */
    void onLoadMore();
}
