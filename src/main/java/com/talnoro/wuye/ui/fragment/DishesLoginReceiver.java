/*
 * When a broadcast carrying the login action arrives, has the owning FragmentDishes call
 * loadDishes; any other action is ignored, and no state is kept besides the fragment.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the weekly menu after a login.
 */
final class DishesLoginReceiver extends BroadcastReceiver {
   final FragmentDishes fragment;

   DishesLoginReceiver(FragmentDishes fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("com.talnoro.wuye.LoginActivity.action.LOGIN")) {
         this.fragment.loadDishes();
      }
   }
}
