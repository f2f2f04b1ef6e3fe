/*
 * Reacts to connectivity-change broadcasts for a BaseActivity. When a network is available it logs
 * the network type, calls initHooks, calls markPaused while connectivityEnabled is false, and
 * clears the connectivity flag. When none is available it shows an error toast, calls markResumed
 * and releaseHooks.
 */
package com.talnoro.wuye.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.talnoro.wuye.util.Logger;

/**
 * 网络变化广播接收器
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    NetworkChangeReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String message = "当前网络名称态";
        String action = intent.getAction();
        // Any other action is ignored; getAction must not return null, since equals is called on
        // it.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so both null and an
            // unavailable network take the error branch.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                String typeName = activeNetworkInfo.getTypeName();
                message = message + typeName;
                BaseActivity.initHooks();
                // connectivityEnabled is read before clearConnectivityFlag runs, so markPaused
                // depends on the flag's earlier value.
                if (!this.activity.connectivityEnabled) {
                    this.activity.markPaused();
                }

                BaseActivity.clearConnectivityFlag(this.activity);
                Log.d("BaseActivity", message);
            } else {
                // message is overwritten twice: the toast shows the first error text and the debug
                // log shows the second.
                message = "网络错误";
                this.activity.showToast(message);
                this.activity.markResumed();
                BaseActivity.releaseHooks();
                message = "没有可用网络";
                Logger.logDebug("BaseActivity", message);
            }
        }

    }
}
