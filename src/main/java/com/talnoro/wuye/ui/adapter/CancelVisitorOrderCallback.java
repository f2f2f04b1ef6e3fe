/*
 * Request callback for cancelling a visitor order. On a reply whose flag is positive, it shows a
 * success toast, closes the confirmation dialog and removes the item from the adapter. Any other
 * reply, or a request failure, only shows a failure toast and leaves the dialog and list
 * unchanged.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;
import com.talnoro.wuye.model.VisitorOrder;

final class CancelVisitorOrderCallback implements RequestCallback {
    final VisitorOrderAdapter adapter;
    private final AlertDialog dialog;
    private final VisitorOrder item;

    CancelVisitorOrderCallback(VisitorOrderAdapter adapter, AlertDialog dialog, VisitorOrder item) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        BaseResponseBean data = (BaseResponseBean) response.getBody();
        // A flag above zero means success; only then is the dialog closed and the item removed
        // from the list. A reply without a body counts as failure.
        if (data != null && data.getFlag() > 0) {
            Toast.makeText(adapter.context, "取消成功", Toast.LENGTH_LONG)
                    .show();
            dialog.dismiss();
            // The dialog is dismissed before the item is removed, so the list refreshes with the
            // dialog already closed.
            adapter.removeVisitor(item);
        } else {
            Toast.makeText(adapter.context, "取消失败，请稍候重试",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure(Status status) {
        // The status message is appended to the text so the user sees the reason from the request
        // layer. The dialog stays open for another attempt.
        Toast.makeText(adapter.context, "取消失败，请稍后再试" + status.message,
                Toast.LENGTH_LONG).show();
    }
}
