/*
 * Reloads BulletinListActivity when a bulletin-change broadcast arrives, such as the one
 * BulletinDeleteCallback sends after a delete.
 */
package com.talnoro.wuye.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SendBulletinReceiver extends BroadcastReceiver {
    final BulletinListActivity activity;

    SendBulletinReceiver(BulletinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.talnoro.wuye.SendBulletinActivity.action.SEND_BULLETIN")) {
            // Resets paging, then sets refresh bit 8 as onRefresh does, but requests even when
            // another request has already set a bit.
            BulletinListActivity.resetPage(activity);
            activity.refreshState = (0x8 | activity.refreshState);
            activity.requestNextPage();
        }
    }
}
