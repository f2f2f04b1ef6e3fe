/*
 * When a broadcast carrying the login action arrives, has the owning FragmentScene call
 * loadLivePage; other actions do nothing, and the receiver keeps no state besides the fragment.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Loads the live page again after a login.
 */
final class SceneLoginReceiver extends BroadcastReceiver {
   final FragmentScene fragment;

   SceneLoginReceiver(FragmentScene fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("com.talnoro.wuye.LoginActivity.action.LOGIN")) {
         this.fragment.loadLivePage();
      }
   }
}
