/*
 * Ties the WantEat web view's page loads to the activity's progress indicator: shown when a page
 * starts and hidden when it finishes. The toolbar is also made visible when a link is followed.
 */
package com.talnoro.wuye.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WantEatWebViewClient extends WebViewClient {

    final WantEatActivity activity;

    WantEatWebViewClient(WantEatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The link is loaded into the same view, and the toolbar is then shown. Returning false
        // also lets the web view continue with the URL itself.
        view.loadUrl(url);
        activity.toolbarLayout.setVisibility(View.VISIBLE);
        return false;
    }

}
