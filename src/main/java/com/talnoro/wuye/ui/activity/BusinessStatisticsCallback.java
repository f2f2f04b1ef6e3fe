/*
 * Drives the progress indicator around a business statistics request and hands a non-null result's
 * BusinessStatistics to the activity for display. On failure it shows a toast ending with the
 * status message.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessStatistics;

final class BusinessStatisticsCallback implements RequestCallback {
    final BusinessStaticsticsActivity activity;

    BusinessStatisticsCallback(BusinessStaticsticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        activity.hideProgress();
        // A null result hides progress but leaves the shown figures unchanged.
        if (result != null) {
            activity.showStatistics((BusinessStatistics) result.data);
        }
    }

    @Override
    public final void onFailure(Status result) {
        activity.hideProgress();
        activity.showToast("数据加载失败,请稍后再试! " + result.message);
    }
}
