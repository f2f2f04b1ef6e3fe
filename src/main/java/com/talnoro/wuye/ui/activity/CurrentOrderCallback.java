/*
 * Loads the current order for CurrentOrderUserActivity. It stores the reply in the activity's
 * orderInfo field, logs it, and hands it to showOrderInfo for display.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CurrentOrder;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.util.Logger;

/**
 * 当前订单结果回调：
 * - 成功：渲染当前订单信息
 * - 失败：Toast
 */
final class CurrentOrderCallback implements RequestCallback {
    final CurrentOrderUserActivity activity;

    CurrentOrderCallback(CurrentOrderUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        // response.data must be a CurrentOrder or the cast throws. orderInfo is set before
        // showOrderInfo runs, so activity code reading the field sees the new order.
        this.activity.orderInfo = (CurrentOrder) response.data;
        Logger.logInfo("------>>data:当前订单" + this.activity.orderInfo);
        CurrentOrderUserActivity.showOrderInfo(activity,this.activity.orderInfo);
    }

    @Override
    public final void onFailure(Status status) {
        activity.hideProgress();
        // A failure leaves orderInfo as it was and shows a long toast with the status message.
        Toast.makeText(activity, "获取数据失败,请稍后再试! " + status.message, Toast.LENGTH_LONG).show();
    }
}
