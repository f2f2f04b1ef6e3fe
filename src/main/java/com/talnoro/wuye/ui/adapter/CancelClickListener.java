/*
 * Handles a tap on an unpaid order's cancel button by showing a confirmation dialog built from the
 * dialog_user_define layout, with "否" on the left label and "是" on the right. The dialog is
 * created and shown, then given the inflated view as its window content. Tapping a label runs its
 * listener: CancelDialogLeftListener highlights "否" and closes the dialog shortly after, and
 * CancelDialogRightListener highlights "是" and sends the cancellation through
 * OrderNopayAdapter.cancelOrder. Both listeners share the same AlertDialog.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.CartData;

final class CancelClickListener implements View.OnClickListener {
    final OrderNopayAdapter adapter;
    private final CartData order;
    CancelClickListener(OrderNopayAdapter adapter, CartData order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        // Inflated with no parent, so it takes no layout params from a container; it becomes the
        // dialog window's content below.
        View view = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_user_define, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_right);
        tv_content.setText("是否取消订单?");
        tv_cancel.setText("否");
        tv_sure.setText("是");
        // Both labels start white with hint-coloured text; a label turns green only when it is
        // tapped.
        tv_cancel.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        tv_cancel.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));
        tv_sure.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        tv_sure.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
        AlertDialog progressDialog = dialog.create();
        // The builder dialog has no content of its own; the custom view replaces its window
        // content after it is shown.
        progressDialog.show();
        // Clearing these flags lets the custom content take focus and the soft keyboard.
        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        progressDialog.getWindow().setContentView(view);
        // The dialog is handed to both listeners so that either path can close it.
        tv_cancel.setOnClickListener(new CancelDialogLeftListener(adapter, tv_cancel, tv_sure, progressDialog));
        tv_sure.setOnClickListener(new CancelDialogRightListener(adapter, tv_cancel, tv_sure, order, progressDialog));
    }
}
