/*
 * Handles the reply to a comment sent from CurrentOrderUserActivity. Progress is shown at start
 * and hidden on each outcome; a positive flag shows success and closes the screen, otherwise a
 * retry toast keeps it open.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

/**
 * 提交评论结果回调
 */
final class CommentSubmitCallback implements RequestCallback {
    final CurrentOrderUserActivity activity;

    CommentSubmitCallback(CurrentOrderUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // The base response must be a non-null BaseResponseBean; a null one throws on getFlag.
        BaseResponseBean result = (BaseResponseBean) response.getBaseResponse();
        if (result.getFlag() > 0) {
            activity.showToast("评论成功");
            activity.finish();
        } else {
            activity.showToast("评论失败，请稍候重试");
        }
    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        // The long toast appends the status message to the failure text.
        Toast.makeText(activity, "评论失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
    }
}
