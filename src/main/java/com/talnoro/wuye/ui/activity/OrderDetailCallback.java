/*
 * Handles order detail page loads; onStart does nothing, so showing progress is left to the
 * caller. Success casts the reply data to business statistics, shows its orders and restores the
 * UI. Failure hides the progress, toasts the status message and calls revertLoad.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessStatistics;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

final class OrderDetailCallback implements RequestCallback{

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ApiResponse result) {
        activity.hideProgress();
        if (result != null) {
            OrderDetailActivity.showOrders(activity, ((BusinessStatistics)result.data).orders);
            activity.restoreUi();
        }
    }

    @Override
    public void onFailure(Status status) {
        activity.hideProgress();
        activity.showToast("获取数据失败,请稍后再试! "+status.message);
        OrderDetailActivity.revertLoad(activity);
    }
}
