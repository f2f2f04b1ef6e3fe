package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Highlights the chosen tab, greys the other, then closes the dialog.
 */
final class BulletinDetailTabClickListener implements View.OnClickListener {

    final BulletinDetailActivity activity;
    private final TextView selectedTab;
    private final TextView otherTab;
    private final AlertDialog dialog;

    BulletinDetailTabClickListener(BulletinDetailActivity activity, TextView selectedTab,
            TextView otherTab, AlertDialog dialog) {
        this.activity = activity;
        this.selectedTab = selectedTab;
        this.otherTab = otherTab;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        selectedTab.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        selectedTab.setTextColor(activity.getResources().getColor(R.color.white));
        otherTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
        otherTab.setTextColor(activity.getResources().getColor(R.color.font_hint));

        // The 100 ms delay lets the new tab colours show before the dialog closes.
        new Handler().postDelayed(new DismissBulletinDetailTabDialogRunnable(this, dialog), 100);
    }

}
