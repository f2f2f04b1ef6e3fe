/*
 * Handles the server reply to publishing a bulletin; both failure and reply hide the progress
 * indicator. A positive flag shows a success toast, broadcasts SEND_BULLETIN and schedules the
 * activity to finish. Any other flag shows a failure toast.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;

final class BulletinPublishCallback implements RequestCallback {
    final SendBulletinClickListener owner;

    BulletinPublishCallback(SendBulletinClickListener bulletinSendController) {
        this.owner = bulletinSendController;
    }

    @Override
    public final void onFailure(Status status) {
        this.owner.activity.hideProgress();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
        owner.activity.hideProgress();
        // A null response hides the progress but shows no toast at all.
        if (apiresponse != null) {
            // A flag above zero counts as success; zero or negative counts as failure.
            if (((BaseResponseBean) apiresponse.data).flag > 0) {
                owner.activity.showToast("发布成功！");
                Intent intent = new Intent("com.talnoro.wuye.SendBulletinActivity.action.SEND_BULLETIN");
                owner.activity.sendBroadcast(intent);
                // Finishing is deferred 500 ms through the activity's handler, so the toast and
                // the broadcast go out first.
                owner.activity.handler.postDelayed(new BulletinFinishRunnable(this), 500L);
                return;
            } else {
                owner.activity.showToast("发布失败！");
                return;
            }
        }
    }
}
