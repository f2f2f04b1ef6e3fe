/*
 * Fills the RepairCleanWaterActivity address pickers from the first entry of the returned
 * default-address list. Building, floor and room are each applied only when non-empty and not the
 * literal text "null". Applying a building or floor also stores its id and attaches the activity's
 * click listener to the next picker, so that picker can open a dialog scoped by that id. Failure
 * and start are ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.text.TextUtils;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.DefaultAddress;
import com.talnoro.wuye.model.DefaultAddressList;
import com.talnoro.wuye.util.Logger;

/**
 * 设置默认楼层回调.
 */
final class DefaultFloorCallback implements RequestCallback {
    final RepairCleanWaterActivity activity;

    DefaultFloorCallback(RepairCleanWaterActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (null != response && null != response.data) {
            // An empty list leaves every picker and id untouched.
            if (((DefaultAddressList) response.data).addresses.size() > 0) {
                DefaultAddress address = (DefaultAddress) ((DefaultAddressList) response.data).addresses.get(0);
                Logger.logInfoWithTag("RepairCleanWaterActivity", "默认楼层数据：" + address);

                // 公司
                if (!TextUtils.isEmpty(address.building) && !address.building.equals("null")) {
                    activity.buildingId = address.buildingId;
                    activity.tvChooseCompany.setText(address.building);
                    activity.tvChooseFloor.setOnClickListener(activity.clickListener);
                }

                // 楼层
                if (!TextUtils.isEmpty(address.floor) && !address.floor.equals("null")) {
                    activity.floorId = address.floorId;
                    activity.tvChooseFloor.setText(address.floor);
                    activity.tvChooseDoorNum.setOnClickListener(activity.clickListener);
                }

                // 门牌
                if (!TextUtils.isEmpty(address.room) && !address.room.equals("null")) {
                    // The room is checked on its own, so a saved room with no saved floor still
                    // fills the door picker, while this callback attaches no click listener to it.
                    activity.roomId = address.roomId;
                    activity.tvChooseDoorNum.setText(address.room);
                }
            }
        }
    }

    @Override
    public void onFailure(Status status) {
    }

    @Override
    public void onStart() {

    }
}
