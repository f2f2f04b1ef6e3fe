/*
 * Connects the image upload listener to a Notifier. Success logs the raw response and dispatches
 * true along with it. Failure calls the base handler, logs, shows a toast and dispatches false.
 * With a null Notifier the dispatch is skipped and nothing follows.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.event.Notifier;
import com.talnoro.wuye.cleanup.listener.BaseUploadListener;
import com.talnoro.wuye.util.Logger;

/**
 * 图片上传回调.
 */
final class RepairCleanWaterUploadCallback extends BaseUploadListener {
    private final Notifier uploadCallback;
    final RepairCleanWaterActivity activity;

    RepairCleanWaterUploadCallback(RepairCleanWaterActivity act, Notifier callback) {
        this.activity = act;
        this.uploadCallback = callback;
    }

    @Override
    public void onFailure(int statusCode, Throwable error, String content) {
        super.onFailure(statusCode, error, content);

        Logger.logInfo("---->>图片上传 失败：");

        activity.showToast("图片上传失败");
        if (null != uploadCallback) {
            uploadCallback.dispatch(false);
        }
    }

    @Override
    public void onSuccess(String response) {
        Logger.logInfoWithTag("RepairCleanWaterActivity", "upload result-->"
                + response);

        if (null != uploadCallback) {
            // The response string is passed unparsed; the two notifiers shown put its text into
            // sImgIds.
            uploadCallback.dispatch(true, response);
        }
    }
}
