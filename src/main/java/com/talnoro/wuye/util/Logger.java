/*
 * Gates Android logging behind a global switch and a minimum level that starts at INFO.
 * enableAllLevels lowers the level to VERBOSE so debug output also passes, and disableLogs
 * silences all output for the rest of the process.
 */
package com.talnoro.wuye.util;

import android.util.Log;

/**
 * Log wrapper; InitTask switches the levels and the whole output on or off.
 */
public final class Logger {
    public static final String TAG = "wuye";

    private static boolean enabled = true;
    private static int minLevel = Log.INFO;

    private Logger() {
    }

    public static void enableAllLevels() {
        minLevel = Log.VERBOSE;
    }

    public static void disableLogs() {
        enabled = false;
    }

    public static void logInfo(String msg) {
        logInfoWithTag(TAG, msg);
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (enabled && minLevel <= Log.INFO) {
            // String.valueOf turns a null message into the text null instead of passing null to
            // Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        if (enabled && minLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
