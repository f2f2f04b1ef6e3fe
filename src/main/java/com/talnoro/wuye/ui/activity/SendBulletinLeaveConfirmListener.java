/*
 * Confirms leaving the bulletin editor. It shows the second option in green with white text and
 * resets the first to white with hint-coloured text. It then dismisses the dialog and finishes the
 * activity.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

final class SendBulletinLeaveConfirmListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final TextView firstOption;
    final SendBulletinClickListener owner;
    private final TextView secondOption;

    SendBulletinLeaveConfirmListener(SendBulletinClickListener owner, TextView firstOption, TextView secondOption, AlertDialog dialog) {
        this.owner = owner;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.firstOption.setBackgroundColor(this.owner.activity.getResources().getColor(R.color.white));
        this.secondOption.setBackgroundColor(this.owner.activity.getResources().getColor(R.color.bg_green));
        this.firstOption.setTextColor(this.owner.activity.getResources().getColor(R.color.font_hint));
        this.secondOption.setTextColor(this.owner.activity.getResources().getColor(R.color.white));
        // Unlike SendBulletinKeepEditingListener, which waits 100 ms, this dismisses at once. The
        // dialog closes before the activity finishes.
        this.dialog.dismiss();
        this.owner.activity.finish();
    }
}
