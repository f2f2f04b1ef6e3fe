/*
 * On any touch of the view it is attached to, closes the classify panel and clears
 * classifyPanelShown.
 */
package com.talnoro.wuye.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class VisitorOrderListTouchListener implements View.OnTouchListener {

    final VisitorOrderListActivity activity;

    VisitorOrderListTouchListener(VisitorOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        VisitorOrderListActivity.hideClassifyPanel(activity);
        activity.classifyPanelShown = false;
        // Returning true consumes every touch event, so the touched view gets no clicks or
        // scrolling of its own.
        return true;
    }

}
