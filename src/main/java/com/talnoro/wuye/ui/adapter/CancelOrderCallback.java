/*
 * Receives the result of the cancel-order request sent by OrderNopayAdapter.cancelOrder, and casts
 * the adapter's context to MyOrderAllActivity for progress and toasts. onSuccess hides progress.
 * If the BaseResponseBean flag is positive, it drops the order from the adapter's items and
 * refreshes the list; otherwise it shows a failure toast. It then dismisses the dialog, while
 * onFailure only hides progress and shows the error text.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;
import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.ui.activity.MyOrderAllActivity;

final class CancelOrderCallback implements RequestCallback {
    final OrderNopayAdapter adapter;
    private final CartData order;
    private final AlertDialog progressDialog;

    CancelOrderCallback(OrderNopayAdapter adapter, CartData order, AlertDialog progressDialog) {
        this.adapter = adapter;
        this.order = order;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onStart() {
        ((MyOrderAllActivity) adapter.context).showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        ((MyOrderAllActivity) adapter.context).hideProgress();
        // A null result or null data shows no toast and leaves the list as it is, but still
        // reaches the dismiss below.
        if (result != null && result.data != null) {
            if (((BaseResponseBean) result.data).flag > 0) {
                ((MyOrderAllActivity) adapter.context).showToast("成功取消订单");
                // Removes the first element of items equal to this order, which then disappears
                // from the list.
                adapter.items.remove(order);
                adapter.notifyDataSetChanged();
            } else {
                ((MyOrderAllActivity) adapter.context).showToast("取消订单失败");
            }
        }
        progressDialog.dismiss();

    }

    @Override
    public final void onFailure(Status error) {
        ((MyOrderAllActivity) adapter.context).hideProgress();
        ((MyOrderAllActivity) adapter.context).showToast(error.message);
    }
}
