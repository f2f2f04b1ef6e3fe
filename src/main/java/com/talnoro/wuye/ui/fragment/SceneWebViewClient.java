/*
 * WebViewClient for FragmentScene's web view whose page start and finish hooks just call the base
 * class. Setting any WebViewClient keeps link navigation inside that WebView.
 */
package com.talnoro.wuye.ui.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SceneWebViewClient extends WebViewClient {
   final FragmentScene fragment;

   SceneWebViewClient(FragmentScene fs) {
      this.fragment = fs;
   }

   @Override
   public final void onPageFinished(WebView webView, String url) {
      super.onPageFinished(webView, url);
   }

   @Override
   public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
      super.onPageStarted(webView, url, bitmap);
   }
}
