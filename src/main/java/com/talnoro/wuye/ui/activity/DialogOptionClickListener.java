/*
 * Handles the other option of a current-order dialog: it highlights the first view in green, greys
 * the second, and then posts DismissDialogRunnable. The 100 ms delay leaves the new highlight
 * visible briefly before the dialog closes.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * 弹窗选项点击监听器
 */
final class DialogOptionClickListener implements View.OnClickListener {
    /**
     * The activity serves here only as the source of colour resources.
     */
    final CurrentOrderUserActivity activity;
    private final TextView primaryView;
    private final TextView secondaryView;
    private final AlertDialog dialog;

    DialogOptionClickListener(CurrentOrderUserActivity activity, TextView primaryView, TextView secondaryView, AlertDialog dialog) {
        this.activity = activity;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // These colours are the reverse of CurrentOrderCancelConfirmListener, which highlights the
        // second view instead.
        this.primaryView.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        this.primaryView.setTextColor(activity.getResources().getColor(R.color.white));
        this.secondaryView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        this.secondaryView.setTextColor(activity.getResources().getColor(R.color.font_hint));
        (new Handler()).postDelayed(new DismissDialogRunnable(this, this.dialog), 100L);
    }
}
