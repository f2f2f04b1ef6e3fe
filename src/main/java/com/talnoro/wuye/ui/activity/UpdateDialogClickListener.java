/*
 * Handles the update dialog option that only closes it. The two views get the same colours as in
 * UpdateConfirmClickListener, and then DismissUpdateDialogRunnable is posted with a 100 ms delay,
 * so the highlight shows briefly before the dialog goes.
 */
package com.talnoro.wuye.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * 更新弹窗点击监听器
 */
final class UpdateDialogClickListener implements View.OnClickListener {
    /**
     * The activity serves here only as the source of colour resources, so any Activity host works.
     */
    final Activity activity;
    private final TextView primaryView;
    private final TextView secondaryView;
    private final AlertDialog dialog;

    UpdateDialogClickListener(Activity activity, TextView primaryView, TextView secondaryView, AlertDialog dialog) {
        this.activity = activity;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.primaryView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        this.primaryView.setTextColor(activity.getResources().getColor(R.color.font_hint));
        this.secondaryView.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        this.secondaryView.setTextColor(activity.getResources().getColor(R.color.white));
        (new Handler()).postDelayed(new DismissUpdateDialogRunnable(this, this.dialog), 100L);
    }
}
