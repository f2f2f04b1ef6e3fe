/*
 * Reacts to a bulletin delete request made from BulletinDetailActivity. Progress shows while the
 * request runs and is hidden on either outcome. A successful delete broadcasts a change and closes
 * the screen after 500 ms.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;

final class BulletinDeleteCallback implements RequestCallback {
    final BulletinDetailActivity activity;

    BulletinDeleteCallback(BulletinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        activity.hideProgress();
        BaseResponseBean bean = (BaseResponseBean) result.data;
        // A positive flag means the bulletin was deleted. Zero or below only shows the failure
        // toast and keeps the screen open.
        if (bean.flag > 0) {
            activity.showToast("删除成功！");
            // SendBulletinReceiver listens for this same action and reloads the bulletin list when
            // it arrives.
            Intent intent = new Intent("com.talnoro.wuye.SendBulletinActivity.action.SEND_BULLETIN");
            activity.sendBroadcast(intent);
            new Handler().postDelayed(
                    new FinishActivityRunnable(this), 500L);
        } else {
            activity.showToast("删除失败！");
        }
    }

    @Override
    public final void onFailure(Status result) {
        activity.hideProgress();
    }
}
