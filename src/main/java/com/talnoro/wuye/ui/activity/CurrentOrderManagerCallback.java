/*
 * Callback for loading the current order on the order manager screen. Progress shows on start and
 * is hidden on either outcome. On success the data becomes the activity's currentOrder and is
 * rendered through showOrderDetail; on failure a long toast shows the status message.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CurrentOrder;

final class CurrentOrderManagerCallback implements RequestCallback {
    final CurrentOrderManagerActivity activity;

    CurrentOrderManagerCallback(CurrentOrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // The order is stored on the activity before rendering because later handlers, such as the
        // phone click, read currentOrder.
        activity.currentOrder = (CurrentOrder)response.data;
        CurrentOrderManagerActivity.showOrderDetail(activity, activity.currentOrder);
    }

    @Override
    public final void onFailure(Status error) {
        activity.hideProgress();
        Toast.makeText(activity, "获取数据失败,请稍后再试! " + error.message, Toast.LENGTH_LONG).show();
    }
}
