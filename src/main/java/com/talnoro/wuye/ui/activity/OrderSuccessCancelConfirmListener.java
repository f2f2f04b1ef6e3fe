/*
 * Holds the activity and both dialog buttons. On click it reads colours from the activity's
 * resources to restyle the buttons, and only after that asks the activity to cancel the order.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Turns the right button green and the left one plain, then has the activity cancel the order.
 */
final class OrderSuccessCancelConfirmListener implements View.OnClickListener {

    final OrderSuccessActivity activity;

    /**
     * Both dialog buttons are held so the click can restyle each of them, not only the view that
     * was clicked.
     */
    private final TextView leftButton;

    private final TextView rightButton;

    OrderSuccessCancelConfirmListener(OrderSuccessActivity activity, TextView leftButton, TextView rightButton) {
        this.activity = activity;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public void onClick(View v) {
        leftButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        leftButton.setTextColor(activity.getResources().getColor(R.color.font_hint));
        rightButton.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        rightButton.setTextColor(activity.getResources().getColor(R.color.white));
        OrderSuccessActivity.cancelOrder(activity);
    }

}
