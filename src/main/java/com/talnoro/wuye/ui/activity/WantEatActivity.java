/*
 * Shows a web page under a yellow toolbar titled 下周菜谱. onCreate configures the WebView with its
 * own client, chrome client and key listener. It then requests system code 102 through
 * p_api_sysCode, and WantEatCallback receives the reply. onCreate loads no URL itself, and pageUrl
 * is not assigned in this class.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.parser.SysCodeNameParser;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.Map;

// 想吃什么
public class WantEatActivity extends BaseActivity {

    // UI显示
    private TextView titleView;
    private ImageView backView;

    // 标题栏布局
    RelativeLayout toolbarLayout;

    // web view显示
    WebView webView;

    // web页面链接
    String pageUrl;

    // 事件监听
    View.OnClickListener backListener = new WantEatBackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将Activity加入Session中统一管理
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------WantEatActivity------>>");

        setContentView(R.layout.activity_want_eat);

        // 初始化UI控件
        toolbarLayout = (RelativeLayout) findViewById(R.id.layout_toolbar);
        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.bg_yellow));

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("下周菜谱");

        backView = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.webview);

        // 绑定点击事件
        backView.setOnClickListener(backListener);

        // 设置WebView属性
        WebSettings settings = webView.getSettings();
        // JavaScript is on and may open windows, while zoom and the wide viewport are off.
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置Web视图
        webView.setWebViewClient(new WantEatWebViewClient(this));
        webView.setWebChromeClient(new WantEatWebChromeClient(this));

        // 设置Key监听
        webView.setOnKeyListener(new WantEatKeyListener(this));

        // 获取配置参数
        ApiRequestParams apiRequestParams = new ApiRequestParams(null, null, null);

        Map<String, Object> params = new HashMap<String, Object>();
        // The id 102 is sent as is, and SysCodeNameParser parses the reply.
        params.put("iId", 102);

        sendRequest("p_api_sysCode", apiRequestParams, params, SysCodeNameParser.create(), new WantEatCallback(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
