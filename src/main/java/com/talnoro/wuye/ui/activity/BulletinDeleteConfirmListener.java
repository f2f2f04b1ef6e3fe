package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Switches the highlight to the second tab, starts the delete, then closes the dialog.
 */
final class BulletinDeleteConfirmListener implements View.OnClickListener {
    final BulletinDetailActivity activity;
    private final AlertDialog dialog;
    private final TextView firstTab;
    private final TextView secondTab;

    BulletinDeleteConfirmListener(BulletinDetailActivity paramBulletinDetailActivity, TextView paramTextView1, TextView paramTextView2, AlertDialog paramAlertDialog) {
        activity = paramBulletinDetailActivity;
        firstTab = paramTextView1;
        secondTab = paramTextView2;
        dialog = paramAlertDialog;
    }

    @Override
    public final void onClick(View paramView) {
        // First tab goes to white background with hint text, second to green with white text,
        // marking the second as chosen.
        firstTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
        secondTab.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        firstTab.setTextColor(activity.getResources().getColor(R.color.font_hint));
        secondTab.setTextColor(activity.getResources().getColor(R.color.white));
        // The delete request is sent before the dialog closes, so closing the dialog does not
        // cancel it.
        activity.deleteNotice();
        // Waits 100 ms so the new tab colours can be seen before the dialog closes.
        new Handler().postDelayed(new DelayedDismissRunnable(this, dialog), 100L);
    }
}
