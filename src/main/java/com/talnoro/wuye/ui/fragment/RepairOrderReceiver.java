/*
 * On an order refresh broadcast, resets FragmentRepairOrderList's page and starts a load flagged
 * as a refresh with state bit 8. CleanWaterReceiver handles the same action.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RepairOrderReceiver extends BroadcastReceiver {
   final FragmentRepairOrderList fragment;

   RepairOrderReceiver(FragmentRepairOrderList fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(action.equals("com.talnoro.wuye.CurrentOrderActivity.action.ORDER_REFRESH")) {
         this.fragment.resetPage();
         this.fragment.state |= 8;
         this.fragment.beginLoad();
      }

   }
}
