package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Click handler that highlights the first button (green background, white text), resets the
 * second button to white with hint-coloured text, then closes the dialog.
 */
final class SendBulletinKeepEditingListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final TextView firstButton;
    private final TextView secondButton;
    final SendBulletinClickListener owner;

    /**
     * Colours come from owner.activity, so the parent listener's activity must be set by the time
     * this click runs.
     */
    SendBulletinKeepEditingListener(SendBulletinClickListener owner, TextView firstButton, TextView secondButton, AlertDialog dialog) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.dialog = dialog;
    }

    /**
     * Keeping on editing only closes the dialog and leaves the activity open, unlike
     * SendBulletinLeaveConfirmListener.
     */
    @Override
    public final void onClick(View view) {
        // new Handler() uses the calling thread's looper, so the dismiss runs on the UI thread.
        this.firstButton.setBackgroundColor(this.owner.activity.getResources().getColor(R.color.bg_green));
        this.firstButton.setTextColor(this.owner.activity.getResources().getColor(R.color.white));
        this.secondButton.setBackgroundColor(this.owner.activity.getResources().getColor(R.color.white));
        this.secondButton.setTextColor(this.owner.activity.getResources().getColor(R.color.font_hint));
        // The dismiss waits 100 ms so the new button colours are drawn before the dialog goes away.
        new Handler().postDelayed(new DismissSendBulletinDialogRunnable(this, this.dialog), 100);
    }
}
