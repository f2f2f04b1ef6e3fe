/*
 * Handles the "否" choice in the cancel-order dialog by turning that label green with white text
 * and resetting "是" to white with hint text. A Handler then posts DismissDialogTask with a 100 ms
 * delay, so the highlight shows briefly before the dialog closes. No request is sent on this path.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

final class CancelDialogLeftListener implements View.OnClickListener {
    final OrderNopayAdapter adapter;
    private final TextView tv_cancel;
    private final TextView tv_sure;
    /**
     * The dialog opened by CancelClickListener, passed on to the delayed task that dismisses it.
     */
    private final AlertDialog progressDialog;

    CancelDialogLeftListener(OrderNopayAdapter adapter, TextView tv_cancel, TextView tv_sure, AlertDialog progressDialog) {
        this.adapter = adapter;
        this.tv_cancel = tv_cancel;
        this.tv_sure = tv_sure;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onClick(View v) {
        tv_cancel.setBackgroundColor(adapter.context.getResources().getColor(R.color.bg_green));
        tv_cancel.setTextColor(adapter.context.getResources().getColor(R.color.white));
        tv_sure.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        tv_sure.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));
        (new Handler()).postDelayed(new DismissDialogTask(this, progressDialog), 100L);
    }
}
