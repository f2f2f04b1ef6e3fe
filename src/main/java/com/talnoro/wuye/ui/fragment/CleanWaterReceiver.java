/*
 * On an order refresh broadcast, resets the fragment's paging and starts a load flagged as a
 * refresh with state bit 8.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CleanWaterReceiver extends BroadcastReceiver {
   final FragmentCleanWaterOrderList fragment;

   CleanWaterReceiver(FragmentCleanWaterOrderList fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(action.equals("com.talnoro.wuye.CurrentOrderActivity.action.ORDER_REFRESH")) {
         // Unlike CleanWaterRefreshListener, this path loads without first checking that state is
         // 0.
         FragmentCleanWaterOrderList.resetPage(this.fragment);
         this.fragment.state |= 8;
         this.fragment.startLoad();
      }

   }
}
