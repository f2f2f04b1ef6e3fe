/*
 * Consumes every touch on the view it is attached to by returning true, so touches on the shadow
 * behind the picture panel go no further.
 */
package com.talnoro.wuye.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class BulletinTouchListener implements View.OnTouchListener {
    final SendBulletinClickListener owner;

    BulletinTouchListener(SendBulletinClickListener listener) {
        this.owner = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
