/*
 * Handles statistics page loads; onStart is empty, so showing progress is up to the caller.
 * Success hides the progress, casts the reply data to business statistics, shows its items and
 * restores the UI. Failure hides the progress, toasts the status message and then calls
 * handleRequestFailure on the activity.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessStatistics;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

final class OrderStatisticsCallback implements RequestCallback {

    final OrderStatisticsActivity activity;

    OrderStatisticsCallback(OrderStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ApiResponse result) {
        activity.hideProgress();
        if (result != null) {
            OrderStatisticsActivity.showOrders(activity, ((BusinessStatistics) result.data).items);
            activity.restoreUi();
        }
    }

    @Override
    public void onFailure(Status status) {
        activity.hideProgress();
        activity.showToast("获取数据失败,请稍后再试! " + status.message);
        OrderStatisticsActivity.handleRequestFailure(activity);
    }
}
