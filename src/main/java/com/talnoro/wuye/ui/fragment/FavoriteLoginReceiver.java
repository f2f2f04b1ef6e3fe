package com.talnoro.wuye.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the want-to-eat list after a login, so the user's praise marks show.
 */
final class FavoriteLoginReceiver extends BroadcastReceiver {
   final FragmentFavorite fragment;

   FavoriteLoginReceiver(FragmentFavorite fr) {
      this.fragment = fr;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // The intent must carry an action, since getAction() is dereferenced here.
      if (intent.getAction().equals("com.talnoro.wuye.LoginActivity.action.LOGIN")) {
         // Reloads the dish type that is current when the broadcast arrives.
         this.fragment.loadFavorites(this.fragment.dishType);
      }
   }
}
