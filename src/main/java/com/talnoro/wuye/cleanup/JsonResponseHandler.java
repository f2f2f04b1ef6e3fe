/*
 * Receives the text outcome of a request posted by RequestManager, logs it and turns it into a
 * call on the caller's ResponseListener. A successful response goes to onSuccess in four cases:
 * the status is 204, the body is null, the body parses as a JSON object or array, or the listener
 * is a BaseUploadListener. Any other body goes to onFailure with a JSONException. Transport
 * failures go straight to onFailure with their status and error. Either way, the handler then
 * removes its tag, the request URL, from RequestManager's shared map.
 */
package com.talnoro.wuye.cleanup;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.talnoro.wuye.cleanup.listener.BaseUploadListener;
import com.talnoro.wuye.cleanup.listener.ResponseListener;

import cz.msebera.android.httpclient.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class JsonResponseHandler extends TextHttpResponseHandler {
    /**
     * The request URL. It appears in the log line and is the key removed from
     * RequestManager.requests.
     */
    private final String tag;

    final RequestManager owner;

    private final RequestTag listener;

    private final ResponseListener callback;

    /**
     * The base class uses this charset to decode the response bytes into text.
     */
    JsonResponseHandler(RequestManager requestManager, String charEncoding,
            ResponseListener callback, String tag) {
        super(charEncoding);
        owner = requestManager;
        this.callback = callback;
        this.tag = tag;
        listener = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (callback != null) {

        }
    }

    @Override
    public final void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        try {
            Log.v("AsyncHttpEx", "progress-->bytesWritten:" + bytesWritten
                    + "||totalSize:" + totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {

        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            Log.d("AsyncHttpEx", "[" + tag + "]结果" + response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            if (callback != null) {
                try {
                    Object jsonRaw = null;
                    if (response != null) {
                        String trimmed = response.trim();
                        jsonRaw = trimmed;
                        // The && pairs bind before the ||, so only text wrapped in matching braces
                        // or matching brackets is tokenized. For example, " {"a":1} " trims and
                        // parses to a JSONObject, while "ok" or "[1" stays a plain String. Unless
                        // the listener is a BaseUploadListener, such a String is reported as a
                        // failure naming java.lang.String.
                        if ((trimmed.startsWith("{")) && (trimmed.endsWith("}")) || (trimmed.startsWith("[")) 
                                && (trimmed.endsWith("]"))) {
                            jsonRaw = (new JSONTokener(trimmed)).nextValue();
                        }
                    }
                    if (jsonRaw == null && response != null) {
                        jsonRaw = response;
                    }
                    if (jsonRaw != null) {
                        if (jsonRaw instanceof JSONObject) {
                            callback.onSuccess(response);
                        } else if (jsonRaw instanceof JSONArray) {
                            callback.onSuccess(response);
                        } else if (callback instanceof BaseUploadListener) {
                            callback.onSuccess(response);
                        } else {
                            callback
                                    .onFailure(
                                            statusCode,
                                            new JSONException(
                                                    "Unexpected response type "
                                                            + jsonRaw
                                                                    .getClass()
                                                                    .getName()),
                                             response);
                        }
                    } else {
                        // Reached when the response body is null.
                        callback.onSuccess(response);
                    }
                } catch (JSONException jsonError) {
                    // Thrown when text that looks like an object or array does not parse. Upload
                    // listeners still get the raw text as a success; other listeners get the parse
                    // error.
                    jsonError.printStackTrace();
                    if (callback instanceof BaseUploadListener) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailure(statusCode, jsonError, response);
                    }
                }
            }
        } else if (callback != null) {
            callback.onSuccess(response);
        }
        if (listener != null) {

        }
        // Drops this URL's handle entry from the shared map now that the request has ended.
        RequestManager.requests.remove(tag);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // The try keeps a logging exception, such as one from a null body, from stopping the
        // listener call below.
        try {
            Log.d("AsyncHttpEx", "statusCode:" + statusCode);
            Log.d("AsyncHttpEx", responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFailure(statusCode, error, responseBody);
        }
        if (listener != null) {

        }
        RequestManager.requests.remove(tag);
    }
}
