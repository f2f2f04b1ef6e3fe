/*
 * Handles the business statistics request for TodayOrderActivity. Progress is shown on start and
 * hidden on either outcome. On success the statistics go to showSummary; a failure shows the
 * status message as a toast.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessStatistics;

final class TodayOrderCallback implements RequestCallback {

    final TodayOrderActivity activity;

    TodayOrderCallback(TodayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {

        activity.hideProgress();
        // A null response only hides progress; showSummary is skipped. Otherwise the data is cast
        // to BusinessStatistics.
        if (response != null) {
            activity.showSummary((BusinessStatistics) response.data);
        }
    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        activity.showToast(status.message);
    }

}
