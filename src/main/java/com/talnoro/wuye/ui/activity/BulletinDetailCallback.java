/*
 * Drives the progress indicator of a BulletinDetailActivity around one detail request: onStart
 * shows it, and success or failure hides it; a non-null success response then has its data shown
 * through showNoticeDetail.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BulletinDetail;

/**
 * 公告详情请求回调.
 */
final class BulletinDetailCallback implements RequestCallback {
    final BulletinDetailActivity activity;

    BulletinDetailCallback(BulletinDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // A null response only hides the progress; otherwise data is cast to BulletinDetail before
        // display.
        if (null != response)
            BulletinDetailActivity.showNoticeDetail(activity, (BulletinDetail) response.data);
    }

    @Override
    public void onFailure(Status status) {
        activity.hideProgress();
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }
}
