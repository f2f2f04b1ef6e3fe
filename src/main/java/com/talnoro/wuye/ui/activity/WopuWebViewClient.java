/*
 * WebViewClient for WebWopuActivity that keeps link navigation inside the same WebView and stops
 * loading on SSL errors.
 */
package com.talnoro.wuye.ui.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WopuWebViewClient extends WebViewClient {
    final WebWopuActivity activity;

    WopuWebViewClient(WebWopuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
        // Reject pages whose certificate cannot be verified
        handler.cancel();
        return;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the page in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
