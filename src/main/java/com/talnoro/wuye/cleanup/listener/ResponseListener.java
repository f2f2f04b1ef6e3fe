package com.talnoro.wuye.cleanup.listener;

/**
 * Told the reply text of an upload or plain HTTP request, or why it failed.
 */
public interface ResponseListener {

    void onSuccess(String response);

    /**
     * Implementations should accept a null error; BaseUploadListener checks for it.
     */
    void onFailure(int statusCode, Throwable error, String content);
}
