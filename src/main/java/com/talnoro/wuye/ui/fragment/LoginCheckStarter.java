/*
 * Opens a target activity for a logged-in user and sends anyone else to LoginActivity. It works
 * from either a FragmentProperty or a PropertyActivity. Each constructor sets one of the two and
 * leaves the other null.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.LoginActivity;
import com.talnoro.wuye.ui.activity.PropertyActivity;

public final class LoginCheckStarter implements Runnable {
   final FragmentProperty fragment;
   final PropertyActivity activity;
   private final Class targetActivity;
   /**
    * Passed as the "type" extra to the target, and only when above 0.
    */
   private final int type;

   LoginCheckStarter(FragmentProperty fragment, Class targetActivity, int type) {
      this.fragment = fragment;
      this.activity = null;
      this.targetActivity = targetActivity;
      this.type = type;
   }

   public LoginCheckStarter(PropertyActivity activity, Class targetActivity, int type) {
      this.fragment = null;
      this.activity = activity;
      this.targetActivity = targetActivity;
      this.type = type;
   }

   @Override
   public final void run() {
      Intent intent = null;
      // The activity is preferred as the context; otherwise the fragment's host activity is used,
      // so a fragment must be attached when this runs.
      Context context = this.activity != null ? this.activity : this.fragment.getActivity();
      // no logged-in user: open the login screen instead of the target
      if(TextUtils.isEmpty(UserSessionManager.getInstance().getUserName())) {
    	  intent = new Intent(context, LoginActivity.class);
      } else {
    	 intent = new Intent(context, this.targetActivity);
         // A type of 0 or below adds no extra, and the login screen never gets one.
         if(this.type > 0) {
        	 intent.putExtra("type", this.type);
         }
      }
      if (this.activity != null) {
         this.activity.startActivity(intent);
      } else {
         this.fragment.startActivity(intent);
      }
   }
}
