/*
 * Dismiss button of the cancel dialog: it restyles both buttons, then posts an
 * OrderSuccessDismissTask that closes the dialog 100 ms later rather than at once.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Highlights the left button in green, greys out the other, then closes the dialog.
 */
final class OrderSuccessDialogCancelListener implements View.OnClickListener {

    final OrderSuccessActivity activity;

    private final TextView leftButton;

    private final TextView rightButton;

    private final AlertDialog dialog;

    OrderSuccessDialogCancelListener(OrderSuccessActivity activity, TextView leftButton, TextView rightButton, AlertDialog dialog) {
        this.activity = activity;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        leftButton.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        leftButton.setTextColor(activity.getResources().getColor(R.color.white));
        rightButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        rightButton.setTextColor(activity.getResources().getColor(R.color.font_hint));
        // The handler is created on the thread running the click, and the delay lets the new
        // colours show before the dialog is dismissed; no cancel request is made here.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new OrderSuccessDismissTask(this, dialog), 100);
    }
}
