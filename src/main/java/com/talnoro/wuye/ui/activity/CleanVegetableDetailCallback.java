/*
 * Callback for the dish detail request. It shows the activity's progress indicator on start and
 * hides it on either outcome. On success it hands the raw response to
 * CleanVegetableDetailActivity.showDishDetail for rendering; on failure it shows a toast with the
 * status message.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.util.Logger;

final class CleanVegetableDetailCallback implements RequestCallback {
    final CleanVegetableDetailActivity activity;

    CleanVegetableDetailCallback(CleanVegetableDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        Logger.logInfo("------>>净菜详情" + response);
        CleanVegetableDetailActivity.showDishDetail(activity, response);
    }

    @Override
    public final void onFailure(Status error) {
        activity.hideProgress();
        activity.showToast("数据加载失败,请稍后再试! " + error.message);
    }
}
