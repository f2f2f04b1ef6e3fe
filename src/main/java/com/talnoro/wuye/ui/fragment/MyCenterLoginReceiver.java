/*
 * Refreshes the login display of either FragmentMyCenter or MyCenterActivity when a login or
 * logout broadcast arrives. Each constructor sets one holder and leaves the other null.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnoro.wuye.ui.activity.MyCenterActivity;

public final class MyCenterLoginReceiver extends BroadcastReceiver {
   final FragmentMyCenter fragment;
   final MyCenterActivity activity;

   MyCenterLoginReceiver(FragmentMyCenter fm) {
      this.fragment = fm;
      this.activity = null;
   }

   public MyCenterLoginReceiver(MyCenterActivity activity) {
      this.fragment = null;
      this.activity = activity;
   }

   /**
    * Routes to the activity when one was given, else to the fragment.
    */
   private void refreshLoginState() {
      if (this.activity != null) {
         this.activity.refreshLoginState();
      } else {
         this.fragment.refreshLoginState();
      }
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Both actions lead to the same refresh; any other action is ignored.
      if (action.equals("com.talnoro.wuye.LoginActivity.action.LOGIN")) {
         refreshLoginState();
      } else if (action.equals("com.talnoro.wuye.LoginActivity.action.LOGINOUT")) {
         refreshLoginState();
      }

   }
}
