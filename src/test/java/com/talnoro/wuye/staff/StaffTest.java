package com.talnoro.wuye.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.OrderDetail;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.BaseActivity;
import com.talnoro.wuye.ui.activity.BusinessStaticsticsActivity;
import com.talnoro.wuye.ui.activity.CheckScodeActivity;
import com.talnoro.wuye.ui.activity.CheckScodeResultActivity;
import com.talnoro.wuye.ui.activity.CleanVegManageActivity;
import com.talnoro.wuye.ui.activity.CommentStatisticActivity;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;
import com.talnoro.wuye.ui.activity.OrderDetailActivity;
import com.talnoro.wuye.ui.activity.OrderStatisticsActivity;
import com.talnoro.wuye.ui.activity.TodayOrderActivity;
import com.talnoro.wuye.ui.activity.VegUserSearchActivity;
import com.talnoro.wuye.ui.activity.WantEatActivity;
import com.talnoro.wuye.ui.widget.WheelView;
import com.talnoro.wuye.util.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The canteen staff screens opened from 我的工作 (role 910), and the business banners. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
	static final String CUSTOMER = "13800000001", STAFF = "13800000003";

	@Before
	public void setUp() {
		TestEnv.server();
	}

	static void login(String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		login.findViewById(R.id.tv_get_scode).performClick();
		TestEnv.waitFor(() -> !login.findViewById(R.id.tv_get_scode).isEnabled());
		((EditText) login.findViewById(R.id.et_write_scode)).setText(TestEnv.server().lastCode(phone));
		login.findViewById(R.id.tv_login).performClick();
		TestEnv.waitFor(() -> phone.equals(UserSessionManager.getInstance().getUserName()) && login.isFinishing());
	}

	/** One request as the logged-in user through the app's request path; the reply payload as JSON. */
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
						out[0] = status;
					}
				});
		TestEnv.waitFor(() -> out[0] != null);
		assertTrue(String.valueOf(out[0]), out[0] instanceof String);
		return new JSONObject((String) out[0]);
	}

	/** The customer buys one 净菜·土豆丝 (shelf 2) and pays by Alipay at dtPay; returns its pickup code row. */
	static JSONObject paidOrder(long dtPay) throws Exception {
		login(CUSTOMER);
		String no = "T" + System.nanoTime();
		call("cartAdd", "iShelfId", 2, "iCount", 1);
		Map<String, Object> cart = new HashMap<>();
		cart.put("iShelfId", 2);
		cart.put("iCount", 1);
		assertEquals(1, call("cartCheck", "sCheckNo", no, "aCarts", Arrays.asList(cart)).getInt("flag"));
		assertEquals(1, call("cartCheckSucRecode", "sCheckNo", no, "iPayType", 32, "dPriceSum", 5.5, "dtPay", dtPay).getInt("iPaySuc"));
		return call("cartCheckDetalis", "sCheckNo", no).getJSONArray("table0").getJSONObject(0).put("sCheckNo", no);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T fromMyWork(int entry, Class<T> type) {
		CleanVegManageActivity work = Robolectric.buildActivity(CleanVegManageActivity.class).setup().get();
		work.findViewById(entry).performClick();
		return next(work, type);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static ListAdapter rows(Activity a, int id) {
		ListAdapter adapter = ((ListView) a.findViewById(id)).getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** Waits until the list's rows are replaced by a new reply. */
	static void waitReplaced(ListAdapter rows, Object first) {
		TestEnv.waitFor(() -> rows.getCount() == 0 || rows.getItem(0) != first);
	}

	/** Sets a date field through the time picker dialog it opens. */
	static void pick(Activity a, int field, Calendar at) {
		a.findViewById(field).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.year)).setCurrentItem(at.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR));
		((WheelView) d.findViewById(R.id.month)).setCurrentItem(at.get(Calendar.MONTH));
		((WheelView) d.findViewById(R.id.day)).setCurrentItem(at.get(Calendar.DAY_OF_MONTH) - 1);
		((WheelView) d.findViewById(R.id.hour)).setCurrentItem(at.get(Calendar.HOUR_OF_DAY));
		((WheelView) d.findViewById(R.id.mins)).setCurrentItem(at.get(Calendar.MINUTE));
		d.findViewById(R.id.positive).performClick();
	}

	static Calendar minutesFromNow(int minutes) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, minutes);
		return c;
	}

	@Test
	public void pickupCodeIsMarkedUsedOnce() throws Exception {
		long paid = System.currentTimeMillis();
		String code = paidOrder(paid).getString("sCode");
		login(STAFF);
		CheckScodeActivity check = fromMyWork(R.id.ll_yanzheng, CheckScodeActivity.class);
		((EditText) check.findViewById(R.id.et_input)).setText(code);
		check.findViewById(R.id.tv_submit).performClick();
		TestEnv.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
		CheckScodeResultActivity ok = next(check, CheckScodeResultActivity.class);
		assertEquals("验证成功", text(ok, R.id.tv_result));
		ViewGroup goods = (ViewGroup) ok.findViewById(R.id.ll_goods);
		assertEquals(1, goods.getChildCount());
		assertEquals("净菜·土豆丝", text(goods.getChildAt(0), R.id.tv_goods_name));
		assertEquals("5.5", text(ok, R.id.tv_price));

		((EditText) check.findViewById(R.id.et_input)).setText(code);
		check.findViewById(R.id.tv_submit).performClick();
		TestEnv.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
		CheckScodeResultActivity again = next(check, CheckScodeResultActivity.class);
		assertEquals("验证码已过期", text(again, R.id.tv_result));
		assertEquals("付款手机：" + CUSTOMER, text(again, R.id.tv_pay_mobile));
		assertEquals("过期时间：" + DateUtils.formatTimestamp(paid + 24 * 3600000L, "yyyy-MM-dd HH:mm"), text(again, R.id.tv_out_time));

		((EditText) check.findViewById(R.id.et_input)).setText("1");
		check.findViewById(R.id.tv_submit).performClick();
		TestEnv.waitFor(() -> "您输入的验证码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", ((EditText) check.findViewById(R.id.et_input)).getText().toString());
	}

	@Test
	public void todaysTotalsMatchTheDishRows() throws Exception {
		paidOrder(System.currentTimeMillis());
		login(STAFF);
		TodayOrderActivity today = fromMyWork(R.id.ll_order, TodayOrderActivity.class);
		TestEnv.waitFor(() -> ((GridView) today.findViewById(R.id.gridview)).getAdapter() != null);
		ViewGroup dishes = (ViewGroup) today.findViewById(R.id.ll_dishes_statistics);
		int count = 0;
		double sum = 0;
		for (int i = 0; i < dishes.getChildCount(); i++) {
			count += Integer.parseInt(text(dishes.getChildAt(i), R.id.tv_dish_num).replaceAll("\\D", ""));
			sum += Double.parseDouble(text(dishes.getChildAt(i), R.id.tv_dish_price_sum));
		}
		assertTrue(count > 0);
		assertEquals("今日订单数：" + count + "份", text(today, R.id.tv_order_num));
		assertEquals("x" + count + "份", text(today, R.id.dishes_num));
		assertEquals(sum, Double.parseDouble(text(today, R.id.tv_dishes_price_sum)), 0.001);
		ListAdapter kinds = ((GridView) today.findViewById(R.id.gridview)).getAdapter();
		int byKind = 0;
		for (int i = 0; i < kinds.getCount(); i++) {
			byKind += ((Commodity) kinds.getItem(i)).count;
		}
		assertEquals(count, byKind);
	}

	@Test
	public void orderStatisticsDateRangeBoundsTheRows() throws Exception {
		String inside = paidOrder(System.currentTimeMillis() - 5 * 60000L).getString("sCheckNo");
		String outside = paidOrder(System.currentTimeMillis() - 180 * 60000L).getString("sCheckNo");
		login(STAFF);
		TodayOrderActivity today = fromMyWork(R.id.ll_order, TodayOrderActivity.class);
		today.findViewById(R.id.history_order).performClick();
		OrderStatisticsActivity stats = next(today, OrderStatisticsActivity.class);
		ListAdapter rows = rows(stats, R.id.rf_list);
		TestEnv.waitFor(() -> rows.getCount() > 0);

		stats.findViewById(R.id.iv_right).performClick();
		pick(stats, R.id.et_start_time, minutesFromNow(-45));
		pick(stats, R.id.et_end_time, minutesFromNow(60));
		long begin = minutesFromNow(-46).getTimeInMillis(), end = minutesFromNow(61).getTimeInMillis();
		Object first = rows.getItem(0);
		stats.findViewById(R.id.tv_search).performClick();
		waitReplaced(rows, first);
		int dish = -1;
		for (int i = 0; i < rows.getCount(); i++) {
			if ("净菜·土豆丝".equals(((Commodity) rows.getItem(i)).name)) {
				dish = i;
			}
		}
		assertTrue(dish >= 0);
		int dishCount = ((Commodity) rows.getItem(dish)).count;

		rows.getView(dish, null, (ViewGroup) stats.findViewById(R.id.rf_list)).performClick();
		OrderDetailActivity detail = next(stats, OrderDetailActivity.class);
		assertEquals("净菜·土豆丝", text(detail, R.id.tv_title));
		ListAdapter orders = rows(detail, R.id.rf_list);
		TestEnv.waitFor(() -> orders.getCount() > 0);
		int sold = 0;
		boolean seenInside = false;
		for (int i = 0; i < orders.getCount(); i++) {
			OrderDetail o = (OrderDetail) orders.getItem(i);
			assertTrue(o.payTime >= begin && o.payTime <= end);
			assertFalse(outside.equals(o.checkNo));
			seenInside |= inside.equals(o.checkNo);
			for (Object c : o.itemList) {
				sold += "净菜·土豆丝".equals(((Commodity) c).name) ? ((Commodity) c).count : 0;
			}
		}
		assertTrue(seenInside);
		assertEquals(dishCount, sold);
	}

	@Test
	public void businessSummarySumsThePayments() throws Exception {
		paidOrder(System.currentTimeMillis() - 2 * 60000L);
		login(STAFF);
		TodayOrderActivity today = fromMyWork(R.id.ll_order, TodayOrderActivity.class);
		today.findViewById(R.id.business_summary).performClick();
		BusinessStaticsticsActivity summary = next(today, BusinessStaticsticsActivity.class);
		TestEnv.waitFor(() -> text(summary, R.id.tv_alipay).contains("."));
		double wx = Double.parseDouble(text(summary, R.id.tv_wxpay).replace("微信：", ""));
		double zfb = Double.parseDouble(text(summary, R.id.tv_alipay).replace("支付宝：", ""));
		double total = Double.parseDouble(text(summary, R.id.tv_business_price_sum));
		assertTrue(zfb >= 5.5);
		assertEquals(total, wx + zfb, 0.001);
		int buyers = Integer.parseInt(text(summary, R.id.tv_user_count).replaceAll("\\D", ""));
		assertEquals("平均单价：" + Math.round(total / buyers * 100) / 100.0, text(summary, R.id.tv_average_unit_price));
		ViewGroup dishes = (ViewGroup) summary.findViewById(R.id.ll_dishes_statistics);
		double byDish = 0;
		for (int i = 0; i < dishes.getChildCount(); i++) {
			byDish += Double.parseDouble(text(dishes.getChildAt(i), R.id.tv_dish_price_sum));
		}
		assertEquals(total, byDish, 0.001);

		summary.findViewById(R.id.iv_right).performClick();
		pick(summary, R.id.et_start_time, minutesFromNow(24 * 60));
		pick(summary, R.id.et_end_time, minutesFromNow(25 * 60));
		summary.findViewById(R.id.tv_search).performClick();
		TestEnv.waitFor(() -> "0.0".equals(text(summary, R.id.tv_business_price_sum)));
		assertEquals(0, dishes.getChildCount());
	}

	@Test
	public void ordersByCustomerAndPickupFilter() throws Exception {
		String code = paidOrder(System.currentTimeMillis()).getString("sCode");
		paidOrder(System.currentTimeMillis());
		login(STAFF);
		CheckScodeActivity check = fromMyWork(R.id.ll_yanzheng, CheckScodeActivity.class);
		((EditText) check.findViewById(R.id.et_input)).setText(code);
		check.findViewById(R.id.tv_submit).performClick();
		TestEnv.waitFor(() -> shadowOf(check).getNextStartedActivity() != null);

		TodayOrderActivity today = fromMyWork(R.id.ll_order, TodayOrderActivity.class);
		today.findViewById(R.id.iv_right).performClick();
		VegUserSearchActivity search = next(today, VegUserSearchActivity.class);
		search.findViewById(R.id.iv_search).performClick();
		assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(search).peekNextStartedActivity() == null);
		((EditText) search.findViewById(R.id.et_input)).setText(CUSTOMER);
		search.findViewById(R.id.iv_search).performClick();
		OrderDetailActivity detail = next(search, OrderDetailActivity.class);
		ListAdapter orders = rows(detail, R.id.rf_list);
		TestEnv.waitFor(() -> orders.getCount() > 0);
		ViewGroup list = (ViewGroup) detail.findViewById(R.id.rf_list);
		for (int i = 0; i < orders.getCount(); i++) {
			assertEquals(CUSTOMER, text(orders.getView(i, null, list), R.id.tv_phone));
		}

		int[][] tabs = {{R.id.tv_no_get, 0}, {R.id.tv_get, 1}};
		for (int[] tab : tabs) {
			detail.findViewById(R.id.iv_right).performClick();
			Object first = orders.getItem(0);
			detail.findViewById(tab[0]).performClick();
			waitReplaced(orders, first);
			assertTrue(orders.getCount() > 0);
			for (int i = 0; i < orders.getCount(); i++) {
				assertEquals(tab[1], ((OrderDetail) orders.getItem(i)).spend);
				String got = text(orders.getView(i, null, list), R.id.tv_time_get);
				assertEquals(tab[1] == 0, "未取货".equals(got));
			}
		}
	}

	@Test
	public void commentsFilteredByStarLevel() throws Exception {
		login(STAFF);
		CommentStatisticActivity comments = fromMyWork(R.id.ll_comment, CommentStatisticActivity.class);
		TestEnv.waitFor(() -> text(comments, R.id.tv_all).startsWith("全部("));
		int all = Integer.parseInt(text(comments, R.id.tv_all).replaceAll("\\D", ""));
		int five = Integer.parseInt(text(comments, R.id.tv_five_star).replaceAll("\\D", "").substring(1));
		ListAdapter rows = rows(comments, R.id.lv_listview);
		assertEquals(Math.min(all, 10), rows.getCount());
		assertTrue(five > 0);

		Object first = rows.getItem(0);
		comments.findViewById(R.id.tv_five_star).performClick();
		waitReplaced(rows, first);
		assertEquals(Math.min(five, 10), rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, (ViewGroup) comments.findViewById(R.id.lv_listview));
			assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratingBar1)).getRating(), 0f);
		}
	}

	@Test
	public void nextWeeksMenuLoadsThePageOfTheCompany() {
		login(STAFF);
		WantEatActivity wantEat = fromMyWork(R.id.ll_wanteat, WantEatActivity.class);
		WebView web = (WebView) wantEat.findViewById(R.id.webview);
		TestEnv.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://127.0.0.1:" + TestEnv.server().port() + "/files/menu.html?iCompany=1",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void bannerTapOpensItsAddress() {
		login(STAFF);
		HomeGroupFragmentActivity home = Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get();
		home.findViewById(R.id.radio_businesscenter).performClick();
		ListAdapter banners = rows(home, R.id.lv_refresh_listview);
		TestEnv.waitFor(() -> banners.getCount() == 3);
		View row = banners.getView(0, null, (ViewGroup) home.findViewById(R.id.lv_refresh_listview));
		row.findViewById(R.id.iv_image).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:" + TestEnv.server().port() + "/files/shop.html?id=1", view.getDataString());
	}
}
