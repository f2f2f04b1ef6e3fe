/*
 * Receives business center detail data and caches the whole response per business type. It then
 * fills the activity's adapter with the phone list, and a failure shows a long toast with the
 * status message.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessCenterDetailData;
import com.talnoro.wuye.util.CacheManager;

final class BusinessCenterDetailCallback implements RequestCallback {
    final BusinessCenterDetailActivity activity;

    BusinessCenterDetailCallback(BusinessCenterDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * No progress is shown here, yet both outcomes call hideProgress.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        activity.hideProgress();
        if (result != null) {
            // Stores the whole response in the cache under a key that holds the business type.
            CacheManager.getInstance(activity).put("businessCenterDetailData" + activity.businessType, result);
            BusinessCenterDetailData data = (BusinessCenterDetailData) result.getData();
            activity.adapter.setItems(data.getPhones());
        }
    }

    @Override
    public final void onFailure(Status result) {
        activity.hideProgress();
        Toast.makeText(activity, "数据加载失败,请稍后再试! " + result.message, Toast.LENGTH_LONG).show();
    }
}
