package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Click handler that highlights the first tab (green background, white text), resets the second
 * tab to white with hint-coloured text, then closes the dialog.
 */
final class SendBulletinKeepEditingListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final TextView firstTab;
    private final TextView secondTab;
    final SendBulletinClickListener owner;

    SendBulletinKeepEditingListener(SendBulletinClickListener bulletinSendController, TextView textView, TextView textView2, AlertDialog alertDialog) {
        this.owner = bulletinSendController;
        this.firstTab = textView;
        this.secondTab = textView2;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.firstTab.setBackgroundColor(this.owner.activity.getResources().getColor(R.color.bg_green));
        this.firstTab.setTextColor(this.owner.activity.getResources().getColor(R.color.white));
        this.secondTab.setBackgroundColor(this.owner.activity.getResources().getColor(R.color.white));
        this.secondTab.setTextColor(this.owner.activity.getResources().getColor(R.color.font_hint));
        // The dismiss waits 100 ms so the new tab colours are drawn before the dialog goes away.
        new Handler().postDelayed(new DismissDialogRunnable2(this, this.dialog), 100);
    }
}
