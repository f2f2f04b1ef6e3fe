/*
 * Shows a fixed about page in a WebView with JavaScript and the app cache on. The title is a
 * constant, and the right view offers sharing. The back key steps back through the WebView's
 * history and closes the activity only when no earlier page remains. The back and share views use
 * WebAboutusBackListener and WebAboutusShareListener.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;

public class WebAboutusActivity extends BaseActivity {

	String aboutUrl = "http://www.portal.example/about/index.html";
	private ImageView backView;
	private TextView titleView;
	private TextView shareView;

	private WebView webView;
	String companyName = "蓝湾社区服务中心";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_aboutus);

		backView = (ImageView) findViewById(R.id.iv_back);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("蓝湾社区");

		shareView = (TextView) findViewById(R.id.tv_right);
		shareView.setText("分享");

		webView = (WebView) findViewById(R.id.webview_aboutus);
		webView.setWebChromeClient(new WebChromeClient());
		// This plain client is replaced right after loadUrl by WebAboutusWebViewClient. loadUrl
		// returns before the page loads, so the replacement is in place for that load.
		webView.setWebViewClient(new WebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.loadUrl(aboutUrl);
		webView.setWebViewClient(new WebAboutusWebViewClient(this));

		backView.setOnClickListener(new WebAboutusBackListener(this));

		shareView.setOnClickListener(new WebAboutusShareListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.web_aboutus, menu);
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
			// Consuming the back key here stops the default finish whenever the WebView still has
			// history.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				this.finish();
			}

			result = true;
			break;
		}
		// Keys other than back return false and are left to default handling.
		return result;

	}

	@Override
	protected void onPause() {
		// Pausing loads aboutUrl again, so returning to the screen shows the start page.
		webView.loadUrl(aboutUrl);
		super.onPause();
	}

}
