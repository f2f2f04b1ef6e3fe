/*
 * Receives the image upload outcome for a cleaning booking: success puts the returned image ids
 * into the prepared parameter map and posts the cleaning-add request, while failure hides progress
 * and shows a toast.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.event.Notifier;
import com.talnoro.wuye.model.request.CleanAddRequest;

import java.util.Map;

/**
 * 保洁预约信息提交Request.
 */
final class CleanAddUploadCallback implements Notifier {
    private final Map params;
    final RepairCleanWaterActivity activity;

    CleanAddUploadCallback(RepairCleanWaterActivity act, Map map) {
        this.activity = act;
        this.params = map;
    }

    @Override
    public void dispatch(boolean flag, Object... args) {
        if (flag) {
            // No argument or a null first argument gives an empty id string, and the request is
            // still posted.
            String imageIds = (args != null && args.length > 0 && args[0] != null) ? args[0].toString() : "";
            params.put("sImgIds", imageIds);

            RepairCleanWaterActivity.postRequest(activity, "p_api_cleanAdd", params, CleanAddRequest.create(),
                    25);
        } else {
            activity.hideProgress();
            activity.showToast("图片上传失败");
        }
    }
}
