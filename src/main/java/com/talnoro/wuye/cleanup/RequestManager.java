/*
 * Posts requests through one AsyncHttpClient and keeps a weak reference to each request's handle,
 * keyed by URL. A new request to a URL cancels the one still running there, and cancelAll can stop
 * them all. JsonResponseHandler removes a URL's entry when its request ends. The constructor, run
 * once by RequestManagerHolder, creates the client and sets its limits.
 */
package com.talnoro.wuye.cleanup;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talnoro.wuye.cleanup.listener.ResponseListener;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class RequestManager {

    private static AsyncHttpClient client;

    static Map requests = new HashMap();

    RequestManager() {
        // 80 and 443 are the HTTP and HTTPS ports the client uses.
        client = new AsyncHttpClient(true, 80, 443);
        client.setMaxConnections(10);
        client.setTimeout(20 * 1000);
        // At most 2 retries, with 1500 ms between them; each try has the 20-second timeout set
        // above.
        client.setMaxRetriesAndTimeout(2, 1500);
        requests = new HashMap();
    }

    public static void cancelAll() {
        Collection valuesCollection = requests.values();
        for (Object object : valuesCollection) {
            WeakReference weakReference = (WeakReference) object;
            RequestHandle handle = (RequestHandle) weakReference.get();
            if (handle != null && !handle.isFinished() && !handle.isCancelled()) {
                handle.cancel(true);

            }
        }
        requests.clear();
    }

    public final void request(final String url, RequestParams requestParams,
            ResponseListener callback) {
        RequestHandle handle;
        // An empty URL is never looked up, so it never cancels an earlier request.
        if (!TextUtils.isEmpty(url) && requests.containsKey(url)) {
            WeakReference weakReference = (WeakReference) requests.get(url);
            handle = (RequestHandle) weakReference.get();
            if (handle != null && !handle.isFinished() && !handle.isCancelled()) {
                handle.cancel(true);
            }
            requests.remove(url);
        }
        // The URL doubles as the handler's tag, so the handler clears this entry when the request
        // completes.
        handle = client.post(url, requestParams,  new JsonResponseHandler(this,
                "UTF-8", callback, url));
        // Held weakly so the map does not keep a handle alive. A cleared reference reads as null
        // and is skipped when cancelling.
        requests.put(url, new WeakReference(handle));
    }
}
