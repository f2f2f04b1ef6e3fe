/*
 * Shows the contact phone of the first returned property person in the activity's contact field,
 * with a fixed label in front. An empty list clears the field. A null response or null data, a
 * failure and the start event all leave the field unchanged.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.PropertyPersonBean;
import com.talnoro.wuye.model.PropertyPersonListBean;

/**
 * 接受联系人回调.
 */
final class RepairContactCallback implements RequestCallback {
    final RepairCleanWaterActivity activity;

    RepairContactCallback(RepairCleanWaterActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (null != response && null != response.data) {
            if (((PropertyPersonListBean) response.data).persons.size() > 0) {
                PropertyPersonBean person = (PropertyPersonBean) ((PropertyPersonListBean) response.data).persons.get(0);
                // Only the first person is used, even when several are returned.
                activity.tvContactPhone.setText("联系电话:" + person.sTel);
            } else {
                activity.tvContactPhone.setText("");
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
