package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for login and logout broadcasts and refreshes the fragment's login state in both cases.
 */
final class MyCenterLoginReceiver extends BroadcastReceiver {
   final FragmentMyCenter fragment;

   MyCenterLoginReceiver(FragmentMyCenter fm) {
      this.fragment = fm;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // getAction() is dereferenced directly, so an intent without an action would throw here.
      if (action.equals("com.talnoro.wuye.LoginActivity.action.LOGIN")) {
         this.fragment.refreshLoginState();
      } else if (action.equals("com.talnoro.wuye.LoginActivity.action.LOGINOUT")) {
         this.fragment.refreshLoginState();
      }

   }
}
