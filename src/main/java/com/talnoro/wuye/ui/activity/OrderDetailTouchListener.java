/*
 * Consumes every touch on the view it is set on by returning true, so the shadow behind the filter
 * panel swallows taps.
 */
package com.talnoro.wuye.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class OrderDetailTouchListener implements View.OnTouchListener {

    final OrderDetailClickListener parent;

    OrderDetailTouchListener(OrderDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
