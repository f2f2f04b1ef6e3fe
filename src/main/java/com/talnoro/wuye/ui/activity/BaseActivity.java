/*
 * Common base for the app's screens. It creates a loading dialog and registers a network-change
 * receiver in onCreate, unregisters that receiver in onDestroy, and reports page begin and end to
 * the analytics service on resume and pause. Subclasses send API calls through sendRequest or
 * sendRequestAsUser. These fail at once with a status object when no network is available and
 * otherwise hand off to the shared ApiClient. onDestroy cancels that client's work for this
 * activity, and getResources re-applies a default configuration on every call.
 */
package com.talnoro.wuye.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.ApiClient;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.timepicker.LoadingDialog;
import com.talnoro.wuye.util.DeviceUtil;
import com.talnoro.wuye.util.NetworkUtils;
import com.tencent.stat.StatService;

import java.util.Map;

public class BaseActivity extends FragmentActivity {

	/**
	 * Toggled by markPaused and markResumed; the lifecycle callbacks here do not touch it.
	 */
	protected boolean isPaused;
	protected LoadingDialog progressDialog;
	boolean connectivityEnabled = true;

	/**
	 * Package-private and static, so other classes in this package can switch the flag off for a
	 * given activity; nothing in this class turns it back on.
	 */
	static void clearConnectivityFlag(BaseActivity activity) {
		activity.connectivityEnabled = false;
	}

	protected static void initHooks() {
	}

	protected static void releaseHooks() {
	}

	/**
	 * Does nothing before onCreate has created the dialog or while it is already visible, so
	 * repeated calls do not stack dialogs.
	 */
	public final void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public final void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Checks connectivity first: with no network it passes a Status with code -100 and a
	 * network-error message to the callback and returns without sending. Otherwise the shared
	 * ApiClient sends the call with this activity as its context, the same object onDestroy later
	 * passes to cancelForContext.
	 */
	public void sendRequest(String apiName, ApiRequestParams sysParams,
							Map bizParams, ParserConfig parserConfig, RequestCallback callback) {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			callback.onFailure(new Status(-100, null, "网络错误,请检查网络"));
			return;
		}
		ApiClient client = ApiClient.getInstance();
		client.send(BaseActivity.this, apiName, sysParams, bizParams,
				parserConfig, callback);

	}

	/**
	 * Builds the system parameters from the session's stored user name and password plus this
	 * device's id, then goes through the same network check as sendRequest.
	 */
	public final void sendRequestAsUser(String apiName, Map bizParams,
			ParserConfig parserConfig, RequestCallback callback) {
		ApiRequestParams sysParams = new ApiRequestParams(UserSessionManager
				.getInstance().getUserName(), UserSessionManager.getInstance()
				.getPassword(), DeviceUtil
				.getDeviceId(getApplicationContext()));
		sendRequest(apiName, sysParams, bizParams, parserConfig, callback);
	}

	/**
	 * Mirrors showProgress: it only dismisses a dialog that exists and is currently showing.
	 */
	public final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public final void markPaused() {
		isPaused = true;
	}

	protected final void markResumed() {
		isPaused = false;
	}

	/**
	 * Runs on every resource lookup: a fresh Configuration is reset to defaults, such as a font
	 * scale of 1, and applied to the resources before they are returned.
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		final Configuration conf = new Configuration();
		conf.setToDefaults();
		resources.updateConfiguration(conf, resources.getDisplayMetrics());
		return resources;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showProgress and hideProgress treat a null dialog as absent, so calls made before this
		// line do nothing.
		progressDialog = LoadingDialog.createLoadingDialog(this);
		
		// Listens for connectivity and Wi-Fi state broadcasts; a registration failure is only
		// logged, so the screen still opens.
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			registerReceiver(networkReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		
		// Cancels the work the ApiClient holds for this activity, which is the context passed in
		// sendRequest.
		ApiClient.getInstance().cancelForContext(this);

		// Unregistering throws when the receiver was never registered, for example if registration
		// in onCreate failed, so the call is wrapped.
		try {
			unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onDestroy();
		hideProgress();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Every subclass reports page end, and page begin in onResume, under this same fixed
		// label.
		StatService.trackEndPage(this, "BaseActivity");
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);

		// Reloads user data into the session singleton when the activity is rebuilt from saved
		// state, so the credentials used by sendRequestAsUser are there again.
		UserSessionManager sessionManager = UserSessionManager.getInstance();

		Context context = getApplicationContext();
		if (context != null) {
			sessionManager.loadUserData(context);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.trackBeginPage(this, "BaseActivity");
	}
	
	/**
	 * Initialized with the other instance fields before onCreate runs, so registerReceiver there
	 * never receives null.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
}
