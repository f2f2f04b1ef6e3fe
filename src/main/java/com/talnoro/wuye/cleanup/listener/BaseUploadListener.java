package com.talnoro.wuye.cleanup.listener;

import com.talnoro.wuye.util.Logger;

/**
 * Upload listener: any reply text counts as success (see JsonResponseHandler); failures are logged.
 */
public abstract class BaseUploadListener implements ResponseListener {

    /**
     * Only logs the failure. Subclasses still have to implement onSuccess.
     */
    @Override
    public void onFailure(int statusCode, Throwable error, String content) {
        // A null error is left out, so the log line then ends with the content.
        Logger.logInfo("upload failed, status " + statusCode + ": " + content
                + (error == null ? "" : " " + error));
    }
}
