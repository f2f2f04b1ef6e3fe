/*
 * Reloads FragmentMyOrderNoPay from a reset page, flagged as a refresh with state bit 8, when an
 * order is commented on or paid. VegOrderReceiver reacts to the same two actions.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NoPayOrderReceiver extends BroadcastReceiver {
   final FragmentMyOrderNoPay fragment;

   NoPayOrderReceiver(FragmentMyOrderNoPay fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(action.equals("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_COMMENT") || action.equals("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_PAY_SUCCESS")) {
         this.fragment.resetPage();
         this.fragment.state |= 8;
         this.fragment.beginLoad();
      }

   }
}
