package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * The bulletin delete dialog's cancel button: highlights it, greys the other, then closes the dialog.
 */
final class BulletinDeleteCancelListener implements View.OnClickListener {

    /**
     * The activity supplies the colour resources, and they are looked up again on every click, so
     * it must still be alive when the click arrives.
     */
    final BulletinDetailActivity activity;
    private final TextView selectedTab;
    private final TextView otherTab;
    private final AlertDialog dialog;

    /**
     * selectedTab is drawn as the chosen button and otherTab as the unchosen one, so swapping the
     * two arguments swaps the highlight.
     */
    BulletinDeleteCancelListener(BulletinDetailActivity activity, TextView selectedTab,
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

        // The 100 ms delay lets the new button colours show before the dialog closes.
        new Handler().postDelayed(new DismissBulletinDeleteDialogRunnable(this, dialog), 100);
    }

}
