/*
 * Set on the order-list shadow view when the category grid opens; returning true consumes every
 * touch there, so views beneath it get none.
 */
package com.talnoro.wuye.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费点击事件.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    final RepairOrderListClickListener owner;

    ConsumeTouchListener(RepairOrderListClickListener listClickListener) {
        this.owner = listClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
