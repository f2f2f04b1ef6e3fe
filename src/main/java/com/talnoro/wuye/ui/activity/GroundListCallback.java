/*
 * Fills GroundSelectActivity's building adapter with the floorDoors list from the reply. Progress
 * is shown when the request starts and hidden on both outcomes.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CompanyFloorDoor;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.util.Logger;

import java.util.List;

/**
 * 楼栋列表结果回调
 */
final class GroundListCallback implements RequestCallback {
    final GroundSelectActivity activity;

    GroundListCallback(GroundSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        this.activity.hideProgress();
        Logger.logInfo("----groundSelectActivity---->>" + response);
        // A null response, null data or an empty list leaves the adapter unchanged. Non-null data
        // must be a CompanyFloorDoor whose floorDoors is non-null, or this check throws.
        if (response != null && response.data != null && ((CompanyFloorDoor) response.data).floorDoors.size() > 0) {
            List floorDoors = ((CompanyFloorDoor) response.data).floorDoors;
            this.activity.groundAdapter.setItems(floorDoors);
        }

    }

    @Override
    public final void onFailure(Status status) {
        // A failure hides progress and shows no message.
        this.activity.hideProgress();
    }
}
