package com.talnoro.wuye.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.BaseActivity;
import com.talnoro.wuye.ui.activity.BusinessCenterActivity;
import com.talnoro.wuye.ui.activity.BusinessCenterDetailActivity;
import com.talnoro.wuye.ui.activity.HomeGroupActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;
import com.talnoro.wuye.ui.activity.MainActivity;
import com.talnoro.wuye.ui.activity.MyCenterActivity;
import com.talnoro.wuye.ui.activity.MyOrderDetailNoPayActivity;
import com.talnoro.wuye.ui.activity.PropertyActivity;
import com.talnoro.wuye.ui.activity.WebAboutusActivity;
import com.talnoro.wuye.ui.activity.WebWopuActivity;
import com.talnoro.wuye.ui.activity.WoShiJieActivity;
import com.talnoro.wuye.update.UpdateService;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.fakes.RoboMenu;

/** Screens of other versions, started by explicit intents: the old tab home and the pages nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTest {
	static final String USER = "13800000001";

	@Before
	public void setUp() {
		TestEnv.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(USER);
		login.findViewById(R.id.tv_get_scode).performClick();
		TestEnv.waitFor(() -> !login.findViewById(R.id.tv_get_scode).isEnabled());
		((EditText) login.findViewById(R.id.et_write_scode)).setText(TestEnv.server().lastCode(USER));
		login.findViewById(R.id.tv_login).performClick();
		TestEnv.waitFor(login::isFinishing);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void oldHomeHostsItsTabsWithTheirData() {
		// Robolectric cannot answer the SDK-sandbox check ActivityGroup's LocalActivityManager makes: turn it off.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		HomeGroupActivity home = start(HomeGroupActivity.class, new Intent());
		assertEquals("包了", text(home, R.id.tv_title));
		PropertyActivity property = (PropertyActivity) home.getLocalActivityManager().getCurrentActivity();
		TestEnv.waitFor(() -> property.findViewById(R.id.ll_message).getVisibility() == View.VISIBLE);
		assertEquals("食堂新菜上线", text(property, R.id.tv_message));
		TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("发现新版本1.1.0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_version_num));
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertTrue(sent.get(sent.size() - 1).getStringExtra("url").endsWith("/files/wuye-update.apk"));

		property.findViewById(R.id.rl_meals).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("沃食界", text(home, R.id.tv_title));
		WoShiJieActivity woShiJie = (WoShiJieActivity) home.getLocalActivityManager().getCurrentActivity();
		assertEquals(4, ((ViewPager) woShiJie.findViewById(R.id.pager)).getAdapter().getCount());
		GridView dishes = (GridView) woShiJie.findViewById(R.id.gridview);
		TestEnv.waitFor(() -> dishes.getAdapter() != null && dishes.getAdapter().getCount() > 0);

		home.findViewById(R.id.radio_businesscenter).performClick();
		BusinessCenterActivity business = (BusinessCenterActivity) home.getLocalActivityManager().getCurrentActivity();
		assertEquals(View.GONE, business.findViewById(R.id.tool_bar).getVisibility());

		home.findViewById(R.id.radio_mycenter).performClick();
		MyCenterActivity center = (MyCenterActivity) home.getLocalActivityManager().getCurrentActivity();
		assertEquals(USER, text(center, R.id.tv_phone));
		TestEnv.waitFor(() -> center.findViewById(R.id.new_version).getVisibility() == View.VISIBLE);
		assertEquals(1, ((LinearLayout) home.findViewById(R.id.container)).getChildCount());

		center.findViewById(R.id.tv_exit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(UserSessionManager.getInstance().getUserId() <= 0);
		assertEquals(View.VISIBLE, center.findViewById(R.id.tv_login).getVisibility());
	}

	@Test
	public void businessListShowsPhonesAndDials() {
		BusinessCenterDetailActivity detail = start(BusinessCenterDetailActivity.class,
				new Intent().putExtra("sName", "餐饮").putExtra("iId", 1));
		assertEquals("餐饮", text(detail, R.id.tv_title));
		ListView list = (ListView) detail.findViewById(R.id.lv_refresh_listview);
		TestEnv.waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(text(row, R.id.tv_phoneNum).contains("0571-88882001"));
		row.findViewById(R.id.iv_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88882001", dial.getDataString());
		detail.findViewById(R.id.iv_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void unpaidOrderDetailCountsDown() throws Exception {
		JSONObject check = call("cartCheckNopay", "iUserId", UserSessionManager.getInstance().getUserId(), "page", 1, "rows", 10)
				.getJSONArray("table0").getJSONObject(0);
		MyOrderDetailNoPayActivity detail = start(MyOrderDetailNoPayActivity.class,
				new Intent().putExtra("sCheckNo", check.getString("sCheckNo")));
		TestEnv.waitFor(() -> "待付款".equals(text(detail, R.id.tv_order_state)));
		assertEquals(String.format("%08d", check.getInt("iCheckNoId")), text(detail, R.id.tv_order_num));
		assertEquals(String.valueOf(check.getDouble("dPriceSum")), text(detail, R.id.tv_price_sum));
		assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_goods)).getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		String left = text(detail, R.id.tv_pay_time);
		assertTrue(left, left.matches("00时(0\\d|10)分\\d\\d秒") && !left.equals("00时00分00秒"));
	}

	@Test
	public void webPagesLoadAndShare() {
		WebAboutusActivity about = start(WebAboutusActivity.class, new Intent());
		assertEquals("http://www.portal.example/about/index.html",
				shadowOf((WebView) about.findViewById(R.id.webview_aboutus)).getLastLoadedUrl());
		about.findViewById(R.id.tv_right).performClick();
		Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.portal.example/about/index.html"));

		String url = "http://127.0.0.1:" + TestEnv.server().port() + "/files/shop.html?id=1";
		WebWopuActivity wopu = start(WebWopuActivity.class, new Intent().putExtra("name", "楼下咖啡").putExtra("url", url));
		assertEquals("楼下咖啡", text(wopu, R.id.tv_title));
		assertEquals(url, shadowOf((WebView) wopu.findViewById(R.id.webview_wopu)).getLastLoadedUrl());
		wopu.findViewById(R.id.iv_back).performClick();
		assertTrue(wopu.isFinishing());
	}

	@Test
	public void mainActivityAndUpdateServiceStart() {
		MainActivity main = start(MainActivity.class, new Intent());
		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		assertEquals(Service.START_STICKY_COMPATIBILITY, service.onStartCommand(new Intent(), 0, 1));
	}

	/** One request as the logged-in user; returns the reply's payload. */
	static JSONObject call(String id, Object... kv) throws Exception {
		Map<String, Object> params = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			params.put((String) kv[i], kv[i + 1]);
		}
		Object[] out = new Object[1];
		Robolectric.buildActivity(BaseActivity.class).setup().get().sendRequestAsUser("p_api_" + id, params, text -> text,
				new RequestCallback() {
					public void onStart() {
					}

					public void onSuccess(ApiResponse response) {
						out[0] = response.data;
					}

					public void onFailure(Status status) {
						out[0] = status.message;
					}
				});
		TestEnv.waitFor(() -> out[0] != null);
		return new JSONObject((String) out[0]);
	}
}
