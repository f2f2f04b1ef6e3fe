/*
 * Completes an order submission from RepairCleanWaterActivity. On success it hides progress, opens
 * OrderSuccessActivity with the order type and the whole response, and finishes the submitting
 * screen. On failure it hides progress and shows a long toast that includes the status message.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;

/**
 * 订单提交回调.
 */
final class OrderSubmitCallback implements RequestCallback {
    private final int orderType;
    final RepairCleanWaterActivity activity;

    OrderSubmitCallback(RepairCleanWaterActivity act, int type) {
        this.activity = act;
        this.orderType = type;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        activity.hideProgress();

        Intent success = new Intent(activity, OrderSuccessActivity.class);
        success.putExtra("type", orderType);
        Bundle bundle = new Bundle();
        // The response is sent as a Serializable extra under "bean", so its data must also be
        // serializable when the intent is delivered.
        bundle.putSerializable("bean", response);
        success.putExtras(bundle);
        activity.startActivity(success);
        activity.finish();
    }

    @Override
    public void onFailure(Status status) {
        activity.hideProgress();
        Toast.makeText(activity, "请求失败,请稍后再试! " + status.message, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onStart() {
    }
}
