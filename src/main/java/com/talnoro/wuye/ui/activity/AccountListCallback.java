/*
 * Receives the company list for LoginActivity. On success the floorDoors list is stored in
 * activity.companies and given to the company adapter; with no base response, a retry toast is
 * shown instead.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CompanyFloorDoor;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

/**
 * 账户列表结果回调
 */
final class AccountListCallback implements RequestCallback {
    final LoginActivity activity;

    AccountListCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // A null base response counts as a failure even though onSuccess was reached, so companies
        // keeps its previous value.
        if (response.getBaseResponse() != null) {
            // response.data must be a CompanyFloorDoor or the cast throws.
            this.activity.companies = ((CompanyFloorDoor) response.data).floorDoors;
            this.activity.companyAdapter.setItems(this.activity.companies);
        } else {
            this.activity.showToast("请稍候重新获取");
        }

    }

    @Override
    public final void onFailure(Status status) {
        // The failure path hides the progress indicator, then shows a long toast with the status
        // message appended.
        activity.hideProgress();
        Toast.makeText(activity, "获取数据失败,请稍后再试! " + status.message, Toast.LENGTH_LONG).show();
    }
}
