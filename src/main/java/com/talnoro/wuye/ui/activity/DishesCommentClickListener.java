/*
 * Handles taps in DishesCommentActivity. Back finishes the screen; the right-hand button sends the
 * comment as the logged-in user, and CommentPublishCallback handles the result.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.bean.params.CheckEstimationParams;

import java.util.HashMap;

/**
 * 评论页点击监听器
 */
final class DishesCommentClickListener implements View.OnClickListener {
    final DishesCommentActivity activity;

    DishesCommentClickListener(DishesCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_right:
                // The comment is sent with the code id and the cart list buildCommentParams makes
                // from the activity.
                HashMap params = new HashMap();
                params.put("iCodeId", activity.dishesData.codeId);
                params.put("aCarts", DishesCommentActivity.buildCommentParams(activity));
                // The callback receives this listener, not the activity, and reaches the screen
                // through owner.activity to show progress, toasts and finish.
                activity.sendRequestAsUser("p_api_cartCheckEstimation", params, CheckEstimationParams.create(),
                        new CommentPublishCallback(this));
                break;
        }
    }
}
