/*
 * Shows a live page in a WebView. onCreateView configures the WebView, installs a
 * SceneWebViewClient and a SceneBackKeyListener, and then calls loadLivePage. loadLivePage asks
 * p_api_getLivePage for the current company's page, with a SceneDataCallback handling the reply.
 * url and webView have package access, which opens them to the helper classes in this package. A
 * login broadcast receiver stays registered from onAttach until onDetach.
 */
package com.talnoro.wuye.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.parser.LivePageParser;
import com.talnoro.wuye.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

public class FragmentScene extends BaseFragment {
	String url;
	WebView webView;
	private SceneLoginReceiver loginReceiver;

	/**
	 * 加载现场页面
	 */
	final void loadLivePage() {
		ApiRequestParams params = new ApiRequestParams(null, null, null);
		Map<String, Object> ps = new HashMap<String, Object>();
		// Only the company id is sent, read from the session each time the page is requested.
		ps.put("iCompany", UserSessionManager.getInstance().getCompanyId());
		sendRequest("p_api_getLivePage", params, ps,
				LivePageParser.create(), new SceneDataCallback(this));

	}

	@Override
	public void onAttach(Activity activity) {
		loginReceiver = new SceneLoginReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");
		activity.registerReceiver(loginReceiver, filter);
		super.onAttach(activity);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_scene, null);
		webView = (WebView) view.findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// JavaScript is switched on and may open windows without a user gesture. The SuppressLint
		// on this method covers the lint warning about enabling JavaScript.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);// 支持插件
		// LOAD_NO_CACHE sends every load to the network and ignores the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new SceneWebViewClient(this));
		// The key listener is attached to the WebView, so it only receives keys while the WebView
		// has focus.
		webView.setOnKeyListener(new SceneBackKeyListener(this));
		// The request runs on every view creation, so each rebuild of the view fetches the page
		// again.
		loadLivePage();
		return view;
	}

	@Override
	public void onDetach() {
		getActivity().unregisterReceiver(loginReceiver);
		super.onDetach();
	}

}
