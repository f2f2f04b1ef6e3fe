/*
 * Handles the result of posting a suggestion from SuggestionsActivity. Progress is shown on start
 * and hidden on either outcome, and the result is reported with a toast. On success,
 * SuggestionsFinisher closes the activity half a second later through the activity's handler.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;

final class SuggestionsCallback implements RequestCallback {

    final SuggestionsActivity activity;

    SuggestionsCallback(SuggestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {

        activity.hideProgress();
        BaseResponseBean respBean = (BaseResponseBean) response.data;
        // A flag above zero counts as success. Zero or a negative flag shows the failure toast and
        // leaves the screen open.
        if (respBean.flag > 0) {
            activity.showToast("发表成功");
            activity.handler.postDelayed(new SuggestionsFinisher(this), 500);
        } else {
            activity.showToast("发表失败，请稍候再试！");
        }

    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        activity.showToast(status.message);
    }

}
