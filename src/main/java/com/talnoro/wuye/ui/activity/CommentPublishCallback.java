/*
 * Handles the reply to publishing a dish comment. It reaches DishesCommentActivity through the
 * click listener that sent the request, showing progress at the start and hiding it on each
 * outcome.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

/**
 * 发布评论结果回调
 */
final class CommentPublishCallback implements RequestCallback {
    final DishesCommentClickListener owner;

    CommentPublishCallback(DishesCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        this.owner.activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        this.owner.activity.hideProgress();
        // A null response only hides progress and says nothing; a resultCode above zero is
        // success, and zero or below shows a retry toast.
        if (response != null) {
            if (response.resultCode > 0) {
                this.owner.activity.showToast("发表成功");
                // The order-comment action is broadcast before finish(), so any receiver
                // registered for it learns a comment was posted.
                this.owner.activity.sendBroadcast(new Intent("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_COMMENT"));
                this.owner.activity.finish();
            } else {
                this.owner.activity.showToast("发表失败，请稍候重试");
            }
        }

    }

    @Override
    public final void onFailure(Status status) {
        this.owner.activity.hideProgress();
        this.owner.activity.showToast("获取数据失败,请稍后再试! " + status.message);
    }
}
