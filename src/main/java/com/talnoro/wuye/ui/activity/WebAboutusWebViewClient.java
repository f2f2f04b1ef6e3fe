/*
 * Keeps link navigation inside the about-us web view. Each requested URL is loaded into the same
 * view, and true is returned so the web view does not handle it again.
 */
package com.talnoro.wuye.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebAboutusWebViewClient extends WebViewClient {

    final WebAboutusActivity activity;

    WebAboutusWebViewClient(WebAboutusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
