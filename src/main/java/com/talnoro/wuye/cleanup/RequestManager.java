package com.talnoro.wuye.cleanup;

import android.text.TextUtils;

import com.a.a.a.a_2;
import com.a.a.a.s;
import com.a.a.a.u;
import com.talnoro.wuye.cleanup.listener.ResponseListener;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one live request per URL, held only by weak reference so finished handles can be
 * collected.
 */
public final class RequestManager {

    private static a_2 client;

    static Map requests;

    RequestManager() {
        client = new a_2(true);
        client.a();
        client.b();
        client.c();
        requests = new HashMap();
    }

    /**
     * Cancels every handle that is still reachable, not yet finished and not yet cancelled, then
     * forgets them all.
     */
    public static void cancelAll() {
        Collection valuesCollection = requests.values();
        for (Object object : valuesCollection) {
            WeakReference weakReference = (WeakReference) object;
            s handle = (s) weakReference.get();
            if (handle != null && !handle.b() && !handle.c()) {
                handle.a();

            }
        }
        requests.clear();
    }

    public final void request(final String url, u requestParams,
            ResponseListener callback) {
        s handle;
        // A repeated URL cancels the earlier request still in flight, so only the newest response
        // is delivered.
        if (!TextUtils.isEmpty(url) && requests.containsKey(url)) {
            WeakReference weakReference = (WeakReference) requests.get(url);
            handle = (s) weakReference.get();
            if (handle != null && !handle.b() && !handle.c()) {
                handle.a();
            }
            requests.remove(url);
        }
        handle = client.a(url, requestParams,  new JsonResponseHandler(this,
                "UTF-8", callback, url));
        requests.put(url, new WeakReference(handle));
    }
}
