/*
 * Robolectric tests that open seldom-reached screens directly by intent, with their extras,
 * against the test server from TestEnv. Before every test, setUp gets the server, marks external
 * storage as mounted and logs in USER, so each test starts with a session. Each test then waits,
 * with waitFor, for the screen's asynchronous loads to land. It checks what the screen shows, and
 * then which intents, broadcasts, finishes or session changes its buttons cause.
 */
package com.talnoro.wuye.legacy;

import static com.talnoro.wuye.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.BusinessCenterActivity;
import com.talnoro.wuye.ui.activity.BusinessCenterDetailActivity;
import com.talnoro.wuye.ui.activity.HomeGroupActivity;
import com.talnoro.wuye.ui.activity.MainActivity;
import com.talnoro.wuye.ui.activity.MyCenterActivity;
import com.talnoro.wuye.ui.activity.MyOrderDetailNoPayActivity;
import com.talnoro.wuye.ui.activity.PropertyActivity;
import com.talnoro.wuye.ui.activity.WebAboutusActivity;
import com.talnoro.wuye.ui.activity.WebWopuActivity;
import com.talnoro.wuye.ui.activity.WoShiJieActivity;
import com.talnoro.wuye.update.UpdateService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.fakes.RoboMenu;

/** Screens of other versions, started by explicit intents: the old tab home and the pages nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {
	/**
	 * Login name used by setUp; the personal-center tab is later expected to show exactly this
	 * value as the phone.
	 */
	static final String USER = "13800000001";

	@Before
	public void setUp() {
		// The server is fetched ahead of login(USER); its return value is dropped here and fetched
		// again where its port is needed, as in webPagesLoadAndShare.
		TestEnv.server();
		// Marks external storage as mounted, so code that checks the storage state before writing
		// files takes the mounted branch.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login(USER);
	}

	@Test
	public void oldHomeHostsItsTabsWithTheirData() {
		// Robolectric cannot answer the SDK-sandbox check ActivityGroup's LocalActivityManager makes: turn it off.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
		// The fake wraps the current FEATURE_FLAGS instance, so every other flag keeps its value
		// and only this one is forced false; it must be written back before HomeGroupActivity is
		// opened.
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		HomeGroupActivity home = open(HomeGroupActivity.class);
		assertEquals("包了", text(home, R.id.tv_title));
		// Right after opening, the current hosted activity is expected to be the property tab; the
		// cast throws if another tab comes first.
		PropertyActivity property = (PropertyActivity) home.getLocalActivityManager().getCurrentActivity();
		// The message strip only turns visible once the asynchronous load returns, so the test
		// polls before reading its text.
		waitFor(() -> property.findViewById(R.id.ll_message).getVisibility() == View.VISIBLE);
		assertEquals("食堂新菜上线", text(property, R.id.tv_message));
		// The update dialog pops up on its own; its version line is read from the decor view of
		// the dialog holding tv_version_num.
		assertEquals("发现新版本1.1.0", text(dialogWith(R.id.tv_version_num).getWindow().getDecorView(), R.id.tv_version_num));
		clickInLatestDialog(R.id.tv_right);
		// Only the last broadcast is checked: the dialog's confirm button must have sent one whose
		// url extra ends with the update file path.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertTrue(sent.get(sent.size() - 1).getStringExtra("url").endsWith("/files/wuye-update.apk"));

		click(property, R.id.rl_meals);
		// Idling the main looper runs work the click posted, so the host title has switched by the
		// time it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("沃食界", text(home, R.id.tv_title));
		WoShiJieActivity woShiJie = (WoShiJieActivity) home.getLocalActivityManager().getCurrentActivity();
		assertEquals(4, ((ViewPager) woShiJie.findViewById(R.id.pager)).getAdapter().getCount());
		GridView dishes = (GridView) woShiJie.findViewById(R.id.gridview);
		waitFor(() -> dishes.getAdapter() != null && dishes.getAdapter().getCount() > 0);

		click(home, R.id.radio_businesscenter);
		BusinessCenterActivity business = (BusinessCenterActivity) home.getLocalActivityManager().getCurrentActivity();
		assertEquals(View.GONE, business.findViewById(R.id.tool_bar).getVisibility());

		click(home, R.id.radio_mycenter);
		MyCenterActivity center = (MyCenterActivity) home.getLocalActivityManager().getCurrentActivity();
		assertEquals(USER, text(center, R.id.tv_phone));
		waitFor(() -> center.findViewById(R.id.new_version).getVisibility() == View.VISIBLE);
		// After three tab switches the container still holds one child, so each switch replaces
		// the hosted view rather than stacking it.
		assertEquals(1, ((LinearLayout) home.findViewById(R.id.container)).getChildCount());

		click(center, R.id.tv_exit);
		// Logout is checked only after a 1100 ms wait; a user id of zero or less means no session
		// remains.
		later(1100);
		assertTrue(UserSessionManager.getInstance().getUserId() <= 0);
		assertEquals(View.VISIBLE, center.findViewById(R.id.tv_login).getVisibility());
	}

	@Test
	public void businessListShowsPhonesAndDials() {
		BusinessCenterDetailActivity detail = open(BusinessCenterDetailActivity.class, "sName", "餐饮", "iId", 1);
		assertEquals("餐饮", text(detail, R.id.tv_title));
		ListView list = (ListView) detail.findViewById(R.id.lv_refresh_listview);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// getView(0, null, list) builds the first row straight from the adapter, so no layout pass
		// is needed to read it.
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(text(row, R.id.tv_phoneNum).contains("0571-88882001"));
		row.findViewById(R.id.iv_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88882001", dial.getDataString());
		click(detail, R.id.iv_back);
		assertTrue(detail.isFinishing());
		// The server property is saved and pointed at a closed local port, so the next screen's
		// load fails; it is put back once the failure toast has shown.
		String server = System.getProperty("wuye.server");
		System.setProperty("wuye.server", "127.0.0.1:1");
		BusinessCenterDetailActivity shops = open(BusinessCenterDetailActivity.class, "sName", "便利店", "iId", 2);
		waitToast("数据加载失败");
		System.setProperty("wuye.server", server);
		// After a failed load the list adapter stays empty rather than keeping rows from the
		// earlier screen.
		assertEquals(0, ((ListView) shops.findViewById(R.id.lv_refresh_listview)).getAdapter().getCount());
	}

	@Test
	public void unpaidOrderDetailCountsDown() throws Exception {
		// Unpaid checks are read through the API with up to 100 rows; the last row of table0 is
		// the one whose detail is opened.
		JSONArray unpaid = json("p_api_cartCheckNopay", "iUserId", UserSessionManager.getInstance().getUserId(), "page", 1,
				"rows", 100).getJSONArray("table0");
		JSONObject check = unpaid.getJSONObject(unpaid.length() - 1);
		// The controller is kept so the test can drive pause, stop and destroy later.
		ActivityController<MyOrderDetailNoPayActivity> shown = Robolectric.buildActivity(MyOrderDetailNoPayActivity.class,
				new Intent().putExtra("sCheckNo", check.getString("sCheckNo"))).setup();
		MyOrderDetailNoPayActivity detail = shown.get();
		waitFor(() -> "待付款".equals(text(detail, R.id.tv_order_state)));
		// The order number is the check id zero-padded to eight digits: an id of 42 shows as
		// 00000042.
		assertEquals(String.format("%08d", check.getInt("iCheckNoId")), text(detail, R.id.tv_order_num));
		assertEquals(String.valueOf(check.getDouble("dPriceSum")), text(detail, R.id.tv_price_sum));
		assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_goods)).getChildCount());
		later(1000);
		String left = text(detail, R.id.tv_pay_time);
		// After one second the countdown must read zero hours, minutes from 00 to 10, and must not
		// be all zeros, for example 00时09分59秒.
		assertTrue(left, left.matches("00时(0\\d|10)分\\d\\d秒") && !left.equals("00时00分00秒"));
		// After the activity is destroyed, two more seconds pass with the text unchanged, so the
		// countdown stops with the screen.
		shown.pause().stop().destroy();
		later(2000);
		assertEquals(left, text(detail, R.id.tv_pay_time));
	}

	@Test
	public void webPagesLoadAndShare() {
		WebAboutusActivity about = open(WebAboutusActivity.class);
		assertEquals("http://www.portal.example/about/index.html",
				shadowOf((WebView) about.findViewById(R.id.webview_aboutus)).getLastLoadedUrl());
		click(about, R.id.tv_right);
		// The share button starts a chooser; the actual ACTION_SEND intent sits inside it under
		// EXTRA_INTENT.
		Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.portal.example/about/index.html"));

		// The URL points at the test server's own port, and the WebView must be handed exactly
		// this string.
		String url = "http://127.0.0.1:" + TestEnv.server().port() + "/files/shop.html?id=1";
		WebWopuActivity wopu = open(WebWopuActivity.class, "name", "楼下咖啡", "url", url);
		assertEquals("楼下咖啡", text(wopu, R.id.tv_title));
		assertEquals(url, shadowOf((WebView) wopu.findViewById(R.id.webview_wopu)).getLastLoadedUrl());
		click(wopu, R.id.iv_back);
		assertTrue(wopu.isFinishing());
	}

	@Test
	public void mainActivityAndUpdateServiceStart() {
		MainActivity main = open(MainActivity.class);
		// Smoke checks: building the options menu returns true, and the update service asks for
		// START_STICKY_COMPATIBILITY on start.
		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		assertEquals(Service.START_STICKY_COMPATIBILITY, service.onStartCommand(new Intent(), 0, 1));
	}
}
