/*
 * Chrome client for the WantEat web view that passes JavaScript alerts to the default
 * WebChromeClient handling.
 */
package com.talnoro.wuye.ui.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WantEatWebChromeClient extends WebChromeClient {

    final WantEatActivity activity;

    WantEatWebChromeClient(WantEatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Delegating to super leaves alerts handled exactly as they would be without this
        // override.
        return super.onJsAlert(view, url, message, result);
    }

}
