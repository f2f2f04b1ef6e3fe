/*
 * Shows a page in a WebView using the title and address from the starting intent's "name" and
 * "url" extras. JavaScript and the app cache are on, and the back view uses WebWopuClickListener.
 * WopuWebViewClient is installed right after loading starts. The back key goes back through the
 * WebView's history first and finishes the activity only when nothing is left to go back to.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;

public class WebWopuActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;

    private WebView webView;

    // 事件监听
    View.OnClickListener backListener = new WebWopuClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_wopu);

        // 初始化UI控件
        backView = (ImageView) findViewById(R.id.iv_back);

        titleView = (TextView) findViewById(R.id.tv_title);

        Intent intent = getIntent();
        // A missing name extra yields null, which TextView shows as an empty title.
        titleView.setText(intent.getStringExtra("name"));

        // 绑定点击事件
        backView.setOnClickListener(backListener);

        webView = (WebView) findViewById(R.id.webview_wopu);
        ;
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The url extra is loaded exactly as given, so the starting intent has to supply it.
        webView.loadUrl(intent.getStringExtra("url"));
        // loadUrl returns before the page loads, so this client is in place for that load's
        // callbacks.
        webView.setWebViewClient(new WopuWebViewClient(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.web_wopu, menu);
        return true;
    }

    /**
     * 监听物理键盘
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consuming the back key keeps the activity open while the WebView still has
                // history to go back through.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    this.finish();
                }

                result = true;
                break;
        }
        // Only the back key is consumed; every other key returns false and is left to default
        // handling.
        return result;

    }

}
