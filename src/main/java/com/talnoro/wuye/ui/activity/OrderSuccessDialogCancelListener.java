package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Highlights the chosen tab in green, greys out the other, then closes the dialog.
 */
final class OrderSuccessDialogCancelListener implements View.OnClickListener {

    final OrderSuccessActivity activity;

    private final TextView selectedTab;

    private final TextView unselectedTab;

    private final AlertDialog dialog;

    OrderSuccessDialogCancelListener(OrderSuccessActivity activity, TextView selectedTab, TextView unselectedTab, AlertDialog dialog) {
        this.activity = activity;
        this.selectedTab = selectedTab;
        this.unselectedTab = unselectedTab;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        selectedTab.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        selectedTab.setTextColor(activity.getResources().getColor(R.color.white));
        unselectedTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
        unselectedTab.setTextColor(activity.getResources().getColor(R.color.font_hint));
        // The 100 ms delay lets the new colours show before the dialog closes.
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new OrderSuccessDismissTask(this, dialog), 100);
    }
}
