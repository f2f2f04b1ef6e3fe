/*
 * Loads the floor and door list for the company floor picker dialog. On success it stores
 * floorDoors on the activity and passes that list to the adapter. When the response carries no
 * data, it posts message 1 to the activity's handler, which shows a no-data toast. Progress shows
 * on start and is hidden on either outcome.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CompanyFloorDoor;
import com.talnoro.wuye.util.Logger;

final class CompanyFloorDoorCallback implements RequestCallback {
    final CompanyFloorDoorDialogActivity activity;

    CompanyFloorDoorCallback(CompanyFloorDoorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        if(response.getData() != null) {
            // The data is read as a CompanyFloorDoor; the same list object goes to both the
            // activity field and the adapter.
            activity.items = ((CompanyFloorDoor)response.data).floorDoors;
            Logger.logInfoWithTag("CompanyFloorDoorDialogActivity", "---->>CompanyFloorDoorBean : " + String.valueOf(activity.items));
            activity.listAdapter.setItems(activity.items);
        } else {
            Message msg = new Message();
            // 1 is the only code CompanyFloorDoorHandler acts on.
            msg.what = 1;
            activity.uiHandler.sendMessage(msg);
        }

    }

    @Override
    public final void onFailure(Status error) {
        activity.hideProgress();
        Toast.makeText(activity, "获取数据失败,请稍后再试! " + error.message, Toast.LENGTH_LONG).show();
    }
}
