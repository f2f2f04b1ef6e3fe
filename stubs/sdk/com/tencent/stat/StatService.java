// Stand-in for the Tencent MTA statistics SDK (com.tencent.stat.StatService), which is not served
// by Maven Central: it keeps the calls the app makes and reports nothing (no network).
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }

    public static void trackBeginPage(Context context, String pageName) {
    }

    public static void trackEndPage(Context context, String pageName) {
    }
}
