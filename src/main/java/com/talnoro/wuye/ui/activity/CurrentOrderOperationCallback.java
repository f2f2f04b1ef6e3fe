/*
 * Callback for an order status change whose target status is fixed at construction. Only when the
 * response's flag is positive does it copy that status to the activity, refresh the stage views
 * and broadcast an order refresh. A flag of zero or less, or a failed request, leaves the
 * activity's status unchanged and shows a toast.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;

final class CurrentOrderOperationCallback implements RequestCallback {
    final CurrentOrderManagerActivity activity;
    /**
     * The status code being requested, for example 12 from the accept button or 26 from the
     * dispatch button.
     */
    private final int newStatus;

    CurrentOrderOperationCallback(CurrentOrderManagerActivity activity, int newStatus) {
        this.activity = activity;
        this.newStatus = newStatus;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // The data must be a BaseResponseBean.
        if(((BaseResponseBean)response.getData()).getFlag() > 0) {
            activity.showToast("操作成功");
            // The status is set before updateStageViews, so the views show the new stage.
            activity.status = this.newStatus;
            activity.updateStageViews();
            CurrentOrderManagerActivity.sendOrderRefreshBroadcast(activity);
        } else {
            activity.showToast("操作失败，请稍候重试");
        }

    }

    @Override
    public final void onFailure(Status error) {
        activity.hideProgress();
        Toast.makeText(activity, "操作失败,请稍后再试！" + error.message, Toast.LENGTH_LONG).show();
    }
}
