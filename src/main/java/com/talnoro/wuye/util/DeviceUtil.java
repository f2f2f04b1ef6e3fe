/*
 * Returns the system ANDROID_ID when it is non-empty. Otherwise it returns a random UUID without
 * dashes, generated on first need and stored in private preferences, so the fallback stays the
 * same across calls and restarts.
 */
package com.talnoro.wuye.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceUtil {
    private static final String PREFS = "device";
    private static final String KEY_ID = "device_id";

    private DeviceUtil() {
    }

    /** ANDROID_ID, or else an id made once and kept in the app's preferences. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is stored before it is returned.
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }
}
