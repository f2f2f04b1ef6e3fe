package com.talnoro.wuye.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.talnoro.wuye.R;

/**
 * Switches the home screen to the WoShiJie tab when the meals tile asks for it.
 */
final class WoShiJieReceiver extends BroadcastReceiver {
    final Activity activity;

    /**
     * The activity must have a radioGroups view that contains radio_woshijie.
     */
    WoShiJieReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if ("com.talnoro.wuye.PropertyActivity.action.WOSHIJIE".equals(intent.getAction())) {
            ((RadioGroup) this.activity.findViewById(R.id.radioGroups)).check(R.id.radio_woshijie);
        }
    }
}
