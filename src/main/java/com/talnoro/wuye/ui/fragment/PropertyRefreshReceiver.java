/*
 * Reloads FragmentProperty's notices when a bulletin is sent or a user logs in; other actions are
 * ignored.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PropertyRefreshReceiver extends BroadcastReceiver {
   final FragmentProperty fragment;

   PropertyRefreshReceiver(FragmentProperty fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(action.equals("com.talnoro.wuye.SendBulletinActivity.action.SEND_BULLETIN") 
    		  || action.equals("com.talnoro.wuye.LoginActivity.action.LOGIN")) {
         // Unlike the order list receivers, this sets no state bits and calls loadNotice directly.
         this.fragment.loadNotice();
      }

   }
}
