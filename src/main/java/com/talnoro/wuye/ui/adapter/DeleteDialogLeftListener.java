/*
 * Left-button handler for the visitor-order delete dialog. It highlights the first tab in green
 * with white text and resets the second tab to white with hint-coloured text. It then closes the
 * dialog 100 ms later through DismissDialogRunnable, so the highlight is visible before the dialog
 * goes.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

final class DeleteDialogLeftListener implements View.OnClickListener {
    final VisitorOrderAdapter adapter;
    private final TextView firstTab;
    private final TextView secondTab;
    private final AlertDialog dialog;

    DeleteDialogLeftListener(VisitorOrderAdapter adapter, TextView firstTab, TextView secondTab, AlertDialog dialog) {
        this.adapter = adapter;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        firstTab.setBackgroundColor(adapter.context.getResources().getColor(R.color.bg_green));
        firstTab.setTextColor(adapter.context.getResources().getColor(R.color.white));
        secondTab.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        secondTab.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));

        // A Handler created in a click callback binds to the UI thread's looper, so the dismiss
        // also runs on the UI thread.
        new Handler().postDelayed(new DismissDialogRunnable(this, dialog),
                100);
    }
}
