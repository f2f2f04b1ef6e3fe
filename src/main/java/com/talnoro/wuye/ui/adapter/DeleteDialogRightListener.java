/*
 * Right-button handler for the visitor-order delete dialog. It applies the mirror image of the
 * left button's colours, highlighting the second tab, and then asks the adapter to cancel the
 * order.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.VisitorOrder;

final class DeleteDialogRightListener implements View.OnClickListener {
    final VisitorOrderAdapter adapter;
    private final TextView firstTab;
    private final TextView secondTab;
    private final VisitorOrder item;
    private final AlertDialog dialog;

    DeleteDialogRightListener(VisitorOrderAdapter adapter, TextView firstTab, TextView secondTab, VisitorOrder item, AlertDialog dialog) {
        this.adapter = adapter;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        firstTab.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        firstTab.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));
        secondTab.setBackgroundColor(adapter.context.getResources().getColor(R.color.bg_green));
        secondTab.setTextColor(adapter.context.getResources().getColor(R.color.white));

        // The dialog is not dismissed here. It is passed to cancelOrder, and
        // CancelVisitorOrderCallback can close it once a cancel succeeds.
        VisitorOrderAdapter.cancelOrder(adapter, item, dialog);
    }
}
