/*
 * Receives the image upload outcome for a repair report. On success it logs the flag and the
 * returned value, stores that value as sImgIds in the prepared parameter map and posts the
 * repair-add request. On failure it hides progress and shows a toast.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.event.Notifier;
import com.talnoro.wuye.model.request.RepairAddRequest;
import com.talnoro.wuye.util.Logger;

import java.util.Map;

/**
 * 提交报修信息Request.
 */
final class RepairAddUploadCallback implements Notifier {
    private final Map params;
    final RepairCleanWaterActivity activity;

    RepairAddUploadCallback(RepairCleanWaterActivity act, Map map) {
        this.activity = act;
        this.params = map;
    }

    @Override
    public void dispatch(boolean flag, Object... args) {
        Logger.logInfo("---->>图片上传flag：" + flag);

        if (flag) {
            // No argument or a null first argument gives an empty id string, and the repair
            // request is still posted.
            String flowId = (args != null && args.length > 0 && args[0] != null) ? args[0].toString() : "";
            Logger.logInfo("---->>图片上传参数：" + flowId);

            params.put("sImgIds", flowId);
            RepairCleanWaterActivity.postRequest(activity, "p_api_repairAdd", params, RepairAddRequest.create(),
                    1);
        } else {
            activity.hideProgress();
            activity.showToast("图片上传失败");
        }
    }
}
