/*
 * Returns true for every touch, consuming it, so the view it is attached to keeps touches from
 * reaching what lies beneath.
 */
package com.talnoro.wuye.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class OrderStatisticsTouchListener implements View.OnTouchListener {

    final OrderStatisticsClickListener parent;

    OrderStatisticsTouchListener(OrderStatisticsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
