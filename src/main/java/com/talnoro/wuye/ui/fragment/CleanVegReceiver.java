/*
 * Handles two broadcasts for FragmentCleanVegetables. A cart-count update sets the badge from the
 * "iCount" extra. Both that update and a login start a reload flagged as a refresh with state bit
 * 8.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class CleanVegReceiver extends BroadcastReceiver {
   final FragmentCleanVegetables fragment;

   CleanVegReceiver(FragmentCleanVegetables fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if(action.equals("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE")) {
         // A missing "iCount" extra reads as 0, which hides the badge.
         this.fragment.cartCount = intent.getIntExtra("iCount", 0);
         if(this.fragment.cartCount == 0) {
            this.fragment.commodityNumText.setVisibility(View.INVISIBLE);
         } else {
            this.fragment.commodityNumText.setVisibility(View.VISIBLE);
            this.fragment.commodityNumText.setText(String.valueOf(this.fragment.cartCount));
         }

         // Bit 8 is what lets CleanVegDataCallback cache page 1 from this load.
         this.fragment.state |= 8;
         this.fragment.startLoad();
      } else if(action.equals("com.talnoro.wuye.LoginActivity.action.LOGIN")) {
         this.fragment.state |= 8;
         this.fragment.startLoad();
      }

   }
}
