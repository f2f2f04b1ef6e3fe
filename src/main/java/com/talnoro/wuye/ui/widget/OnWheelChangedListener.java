package com.talnoro.wuye.ui.widget;

/**
 * Told by WheelView each time its current item changes.
 */
public interface OnWheelChangedListener {
    /**
     * Called after the current item has changed; read the new value with getCurrentItem.
     */
    void onWheelChanged();
}
