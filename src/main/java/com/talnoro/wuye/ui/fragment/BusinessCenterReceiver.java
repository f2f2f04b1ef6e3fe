package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the business banners after a login, since they depend on the user's company.
 */
final class BusinessCenterReceiver extends BroadcastReceiver {
   final FragmentBusinessCenter fragment;

   BusinessCenterReceiver(FragmentBusinessCenter fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Putting the constant first tolerates an intent with no action, and any other action is
      // ignored.
      if ("com.talnoro.wuye.LoginActivity.action.LOGIN".equals(intent.getAction())) {
         this.fragment.loadBusinessIndex();
      }
   }
}
