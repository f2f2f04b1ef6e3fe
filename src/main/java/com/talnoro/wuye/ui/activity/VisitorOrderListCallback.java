/*
 * Handles the visitor order list request for VisitorOrderListActivity. On success the orders go to
 * updateOrders and the list UI is restored. On failure a toast with the status message is shown
 * and onLoadFailed is called.
 */
package com.talnoro.wuye.ui.activity;

import java.util.List;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.OrderListResult;

final class VisitorOrderListCallback implements RequestCallback {

    final VisitorOrderListActivity activity;

    VisitorOrderListCallback(VisitorOrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown on start, yet both outcomes below call hideProgress.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(ApiResponse response) {

        activity.hideProgress();
        // The data is cast to OrderListResult, and its order list is passed on as a raw List.
        List result = ((OrderListResult) response
                .getData()).getOrders();
        activity.updateOrders(result);
        // Runs after updateOrders, so the new orders are already in place when the list UI is
        // restored.
        activity.restoreListUi();
    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        activity.showToast("获取数据失败,请稍后再试! " + status.message);
        activity.onLoadFailed();
    }

}
