// Stand-in for the Tencent MTA statistics SDK (com.tencent.stat.StatConfig), which is not served
// by Maven Central: it takes the app key and reports nothing (no network).
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    public static void setAppKey(Context context, String appKey) {
    }
}
