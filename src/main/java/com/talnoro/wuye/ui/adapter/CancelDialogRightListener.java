/*
 * Handles the "是" choice in the cancel-order dialog by making "是" green with white text and "否"
 * white with hint text. It then asks OrderNopayAdapter.cancelOrder to send the request for this
 * order. The dialog is not closed here; CancelOrderCallback dismisses it when a success response
 * arrives.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.CartData;

final class CancelDialogRightListener implements View.OnClickListener {
    final OrderNopayAdapter adapter;
    private final TextView tv_cancel;
    private final TextView tv_sure;
    private final CartData order;
    private final AlertDialog progressDialog;

    CancelDialogRightListener(OrderNopayAdapter adapter, TextView tv_cancel, TextView tv_sure, CartData order, AlertDialog progressDialog) {
        this.adapter = adapter;
        this.tv_cancel = tv_cancel;
        this.tv_sure = tv_sure;
        this.order = order;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onClick(View v) {
        tv_cancel.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        tv_sure.setBackgroundColor(adapter.context.getResources().getColor(R.color.bg_green));
        tv_cancel.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));
        tv_sure.setTextColor(adapter.context.getResources().getColor(R.color.white));
        // The dialog goes along with the order so the request's callback can close it.
        adapter.cancelOrder(order, progressDialog);
    }
}
