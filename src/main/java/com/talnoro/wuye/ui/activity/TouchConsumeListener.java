/*
 * Returns true for every event, so the view it is set on consumes all touches; it is used on the
 * statistics screen's shadow view.
 */
package com.talnoro.wuye.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
    final BusinessStatisticsClickListener owner;

    TouchConsumeListener(BusinessStatisticsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
