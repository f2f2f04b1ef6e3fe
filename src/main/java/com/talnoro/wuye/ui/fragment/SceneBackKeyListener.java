package com.talnoro.wuye.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back-key handler that consumes the key only while the web view has history to go back to.
 */
final class SceneBackKeyListener implements View.OnKeyListener {
   final FragmentScene fragment;

   SceneBackKeyListener(FragmentScene fs) {
      this.fragment = fs;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
      boolean flag = true;
      // back key pressed: navigate back inside the web view if it has history
      if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && this.fragment.webView.canGoBack()) {
         this.fragment.webView.goBack();
      } else {
         // Returning false lets the host handle back, for example to leave the screen.
         flag = false;
      }

      return flag;
   }
}
