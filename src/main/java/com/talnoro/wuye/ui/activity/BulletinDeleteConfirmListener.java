package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Switches the highlight to the second button, starts the delete, then closes the dialog.
 */
final class BulletinDeleteConfirmListener implements View.OnClickListener {
    final BulletinDetailActivity activity;
    private final AlertDialog dialog;
    private final TextView firstButton;
    private final TextView secondButton;

    /**
     * Argument order matters: firstButton is greyed and secondButton highlighted, while the cancel
     * listener highlights the first view it is given.
     */
    BulletinDeleteConfirmListener(BulletinDetailActivity activity, TextView firstButton, TextView secondButton, AlertDialog dialog) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.dialog = dialog;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on the UI thread, as
     * view click callbacks do.
     */
    @Override
    public final void onClick(View view) {
        // First button goes to white background with hint text, second to green with white text,
        // marking the second as chosen.
        firstButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        secondButton.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        firstButton.setTextColor(activity.getResources().getColor(R.color.font_hint));
        secondButton.setTextColor(activity.getResources().getColor(R.color.white));
        // The delete request is sent before the dialog closes, so closing the dialog does not
        // cancel it.
        activity.deleteNotice();
        // Waits 100 ms so the new button colours can be seen before the dialog closes.
        new Handler().postDelayed(new DelayedDismissRunnable(this, dialog), 100L);
    }
}
