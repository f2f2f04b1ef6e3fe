/*
 * Checks the canteen staff screens under Robolectric against one server that is set up once for
 * the whole class, so orders paid in earlier tests remain in the data that later tests read. Tests
 * that need sales first call paidOrder as the customer, then log in as staff and reach a screen
 * through fromMyWork. fromMyWork opens the work menu, clicks an entry and follows the activity
 * that entry starts. Lists are read through their adapters; after a filter or search, waitReplaced
 * waits for a new reply before any rows are checked. Date filters are set with pick, which drives
 * the wheel dialog, using times built by minutesFromNow relative to the current clock.
 */
package com.talnoro.wuye.staff;

import static com.talnoro.wuye.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.OrderDetail;
import com.talnoro.wuye.ui.activity.BusinessStaticsticsActivity;
import com.talnoro.wuye.ui.activity.CheckScodeActivity;
import com.talnoro.wuye.ui.activity.CheckScodeResultActivity;
import com.talnoro.wuye.ui.activity.CleanVegManageActivity;
import com.talnoro.wuye.ui.activity.CommentStatisticActivity;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.OrderDetailActivity;
import com.talnoro.wuye.ui.activity.OrderStatisticsActivity;
import com.talnoro.wuye.ui.activity.TodayOrderActivity;
import com.talnoro.wuye.ui.activity.VegUserSearchActivity;
import com.talnoro.wuye.ui.activity.WantEatActivity;
import com.talnoro.wuye.ui.adapter.OrderDetailAdapter;
import com.talnoro.wuye.ui.widget.WheelView;
import com.talnoro.wuye.util.DateUtils;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The canteen staff screens opened from 我的工作 (role 910), and the business banners. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
	/**
	 * Phone numbers used as the login accounts for the buying customer and for the staff user.
	 */
	static final String CUSTOMER = "13800000001", STAFF = "13800000003";

	@BeforeClass
	public static void setUp() {
		TestEnv.freshServer();
	}

	/** The customer buys one 净菜·土豆丝 (shelf 2) and pays by Alipay at dtPay; returns its pickup code row. */
	static JSONObject paidOrder(long dtPay) throws Exception {
		// Runs the purchase through the API under a check number made from nanoTime, so each call
		// gets its own. The steps are: add shelf 2 to the cart, check it out under that number
		// asserting flag 1, record payment type 32 of 5.5 at dtPay asserting iPaySuc 1, then read
		// back the order detail.
		login(CUSTOMER);
		String no = "T" + System.nanoTime();
		json("p_api_cartAdd", "iShelfId", 2, "iCount", 1);
		assertEquals(1, json("p_api_cartCheck", "sCheckNo", no, "aCarts", Arrays.asList(params("iShelfId", 2, "iCount", 1))).getInt("flag"));
		assertEquals(1, json("p_api_cartCheckSucRecode", "sCheckNo", no, "iPayType", 32, "dPriceSum", 5.5, "dtPay", dtPay).getInt("iPaySuc"));
		// The first row of table0 carries the pickup code sCode; the check number is put into it
		// so callers can match orders later.
		return json("p_api_cartCheckDetalis", "sCheckNo", no).getJSONArray("table0").getJSONObject(0).put("sCheckNo", no);
	}

	/**
	 * Opens the work menu, clicks the given entry view and returns the activity that click starts,
	 * cast to the given type.
	 */
	static <T extends Activity> T fromMyWork(int entry, Class<T> type) {
		CleanVegManageActivity work = open(CleanVegManageActivity.class);
		work.findViewById(entry).performClick();
		return next(work, type);
	}

	static ListAdapter rows(Activity a, int id) {
		return adapter((ListView) a.findViewById(id));
	}

	/** Waits until the list's rows are replaced by a new reply. */
	static void waitReplaced(ListAdapter rows, Object first) {
		// The list counts as replaced once it is empty or its first item is a different object
		// from first, so first must be read before the action that reloads the list.
		waitFor(() -> rows.getCount() == 0 || rows.getItem(0) != first);
	}

	/** Sets a date field through the time picker dialog it opens. */
	static void pick(Activity a, int field, Calendar at) {
		// The wheels are indexed from the current year, from January as 0 and from day 1 as 0. A
		// date next year therefore sets the year wheel to 1, and the 5th of a month sets the day
		// wheel to 4; hour and minute map directly.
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
		// The first check of a new code succeeds and shows its one dish and a price of 5.5.
		// Checking the same code again gives the expired result, the payer's phone, and an expiry
		// 24 × 3600000 ms, that is one day, after payment.
		String code = paidOrder(paid).getString("sCode");
		login(STAFF);
		CheckScodeActivity check = fromMyWork(R.id.ll_yanzheng, CheckScodeActivity.class);
		type(check, R.id.et_input, code);
		click(check, R.id.tv_submit);
		CheckScodeResultActivity ok = next(check, CheckScodeResultActivity.class);
		assertEquals("验证成功", text(ok, R.id.tv_result));
		ViewGroup goods = (ViewGroup) ok.findViewById(R.id.ll_goods);
		assertEquals(1, goods.getChildCount());
		assertEquals("净菜·土豆丝", text(goods.getChildAt(0), R.id.tv_goods_name));
		assertEquals("5.5", text(ok, R.id.tv_price));

		type(check, R.id.et_input, code);
		click(check, R.id.tv_submit);
		CheckScodeResultActivity again = next(check, CheckScodeResultActivity.class);
		assertEquals("验证码已过期", text(again, R.id.tv_result));
		assertEquals("付款手机：" + CUSTOMER, text(again, R.id.tv_pay_mobile));
		assertEquals("过期时间：" + DateUtils.formatTimestamp(paid + 24 * 3600000L, "yyyy-MM-dd HH:mm"), text(again, R.id.tv_out_time));

		// A code that does not exist only gives a toast, and the input keeps the typed text.
		type(check, R.id.et_input, "1");
		click(check, R.id.tv_submit);
		waitFor(() -> "您输入的验证码不存在".equals(toast()));
		assertEquals("1", ((EditText) check.findViewById(R.id.et_input)).getText().toString());
	}

	@Test
	public void todaysTotalsMatchTheDishRows() throws Exception {
		paidOrder(System.currentTimeMillis());
		login(STAFF);
		TodayOrderActivity today = fromMyWork(R.id.ll_order, TodayOrderActivity.class);
		waitFor(() -> ((GridView) today.findViewById(R.id.gridview)).getAdapter() != null);
		ViewGroup dishes = (ViewGroup) today.findViewById(R.id.ll_dishes_statistics);
		int count = 0;
		double sum = 0;
		for (int i = 0; i < dishes.getChildCount(); i++) {
			// Each dish count is read by stripping non-digits, so x2份 reads 2. The header's order
			// count, its x…份 count, its price sum and the summed counts in the grid of kinds must
			// all match these per-dish totals.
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
		// One order is paid 5 minutes ago and one 180 minutes ago. The filter from 45 minutes back
		// to 60 ahead must include the first and exclude the second.
		String inside = paidOrder(System.currentTimeMillis() - 5 * 60000L).getString("sCheckNo");
		String outside = paidOrder(System.currentTimeMillis() - 180 * 60000L).getString("sCheckNo");
		login(STAFF);
		TodayOrderActivity today = fromMyWork(R.id.ll_order, TodayOrderActivity.class);
		click(today, R.id.history_order);
		OrderStatisticsActivity stats = next(today, OrderStatisticsActivity.class);
		ListAdapter rows = rows(stats, R.id.rf_list);
		waitFor(() -> rows.getCount() > 0);

		click(stats, R.id.iv_right);
		pick(stats, R.id.et_start_time, minutesFromNow(-45));
		pick(stats, R.id.et_end_time, minutesFromNow(60));
		// The checking bounds are one minute wider on each side than the picked times. This leaves
		// slack for seconds and for the time that passes between the picks and this line.
		long begin = minutesFromNow(-46).getTimeInMillis(), end = minutesFromNow(61).getTimeInMillis();
		Object first = rows.getItem(0);
		click(stats, R.id.tv_search);
		waitReplaced(rows, first);
		int dish = -1;
		for (int i = 0; i < rows.getCount(); i++) {
			if ("净菜·土豆丝".equals(((Commodity) rows.getItem(i)).name)) {
				dish = i;
			}
		}
		assertTrue(dish >= 0);
		int dishCount = ((Commodity) rows.getItem(dish)).count;

		// Clicking the dish row opens its order details. Every pay time must lie within the
		// bounds, and the dish quantities summed over those orders must equal the count shown on
		// the statistics row.
		rows.getView(dish, null, (ViewGroup) stats.findViewById(R.id.rf_list)).performClick();
		OrderDetailActivity detail = next(stats, OrderDetailActivity.class);
		assertEquals("净菜·土豆丝", text(detail, R.id.tv_title));
		ListAdapter orders = rows(detail, R.id.rf_list);
		waitFor(() -> orders.getCount() > 0);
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
		click(today, R.id.business_summary);
		BusinessStaticsticsActivity summary = next(today, BusinessStaticsticsActivity.class);
		waitFor(() -> text(summary, R.id.tv_alipay).contains("."));
		// Each pay-method total is parsed after removing its label. The tv_alipay total includes
		// this test's 5.5, and together the two totals make up the overall total.
		double wx = Double.parseDouble(text(summary, R.id.tv_wxpay).replace("微信：", ""));
		double zfb = Double.parseDouble(text(summary, R.id.tv_alipay).replace("支付宝：", ""));
		double total = Double.parseDouble(text(summary, R.id.tv_business_price_sum));
		assertTrue(zfb >= 5.5);
		assertEquals(total, wx + zfb, 0.001);
		int buyers = Integer.parseInt(text(summary, R.id.tv_user_count).replaceAll("\\D", ""));
		// The expected average is the total over buyers, rounded to two decimals. For example, a
		// total of 16.5 with 3 buyers gives Math.round(550.0) / 100.0 = 5.5.
		assertEquals("平均单价：" + Math.round(total / buyers * 100) / 100.0, text(summary, R.id.tv_average_unit_price));
		ViewGroup dishes = (ViewGroup) summary.findViewById(R.id.ll_dishes_statistics);
		double byDish = 0;
		for (int i = 0; i < dishes.getChildCount(); i++) {
			byDish += Double.parseDouble(text(dishes.getChildAt(i), R.id.tv_dish_price_sum));
		}
		assertEquals(total, byDish, 0.001);

		click(summary, R.id.iv_right);
		// A range 24 to 25 hours ahead holds no payments, so the total must drop to 0.0 and all
		// dish rows must be removed.
		pick(summary, R.id.et_start_time, minutesFromNow(24 * 60));
		pick(summary, R.id.et_end_time, minutesFromNow(25 * 60));
		click(summary, R.id.tv_search);
		waitFor(() -> "0.0".equals(text(summary, R.id.tv_business_price_sum)));
		assertEquals(0, dishes.getChildCount());
	}

	@Test
	public void ordersByCustomerAndPickupFilter() throws Exception {
		// Pays for two orders but verifies only the first code, so the customer has orders both
		// picked up and not picked up.
		String code = paidOrder(System.currentTimeMillis()).getString("sCode");
		paidOrder(System.currentTimeMillis());
		login(STAFF);
		CheckScodeActivity check = fromMyWork(R.id.ll_yanzheng, CheckScodeActivity.class);
		type(check, R.id.et_input, code);
		click(check, R.id.tv_submit);
		waitFor(() -> shadowOf(check).getNextStartedActivity() != null);

		TodayOrderActivity today = fromMyWork(R.id.ll_order, TodayOrderActivity.class);
		click(today, R.id.iv_right);
		VegUserSearchActivity search = next(today, VegUserSearchActivity.class);
		// An empty search shows a toast and starts no activity.
		click(search, R.id.iv_search);
		assertEquals("请输入查询内容", toast());
		assertTrue(shadowOf(search).peekNextStartedActivity() == null);
		type(search, R.id.et_input, CUSTOMER);
		click(search, R.id.iv_search);
		OrderDetailActivity detail = next(search, OrderDetailActivity.class);
		ListAdapter orders = rows(detail, R.id.rf_list);
		waitFor(() -> orders.getCount() > 0);
		ViewGroup list = (ViewGroup) detail.findViewById(R.id.rf_list);
		for (int i = 0; i < orders.getCount(); i++) {
			assertEquals(CUSTOMER, text(orders.getView(i, null, list), R.id.tv_phone));
		}
		// A second adapter, holding one real order and one empty OrderDetail, tests view reuse:
		// the view built for the order is passed back for the empty item, which must end up with
		// no dish rows left over.
		OrderDetailAdapter two = new OrderDetailAdapter(detail);
		two.setItems(Arrays.asList(orders.getItem(0), new OrderDetail()));
		View reused = two.getView(1, two.getView(0, null, list), list);
		assertEquals(0, ((ViewGroup) reused.findViewById(R.id.ll_dishes_statistics)).getChildCount());

		// Each pair is a filter tab and the spend value its rows must have. The first tab expects
		// 0 and the not-picked-up label; the second expects 1 and any other time text.
		int[][] tabs = {{R.id.tv_no_get, 0}, {R.id.tv_get, 1}};
		for (int[] tab : tabs) {
			click(detail, R.id.iv_right);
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
		waitFor(() -> text(comments, R.id.tv_all).startsWith("全部("));
		int all = Integer.parseInt(text(comments, R.id.tv_all).replaceAll("\\D", ""));
		// Tab counts are read by stripping non-digits; the five-star tab also loses its first
		// digit through substring(1), so digits 57 read as 7.
		int five = Integer.parseInt(text(comments, R.id.tv_five_star).replaceAll("\\D", "").substring(1));
		ListAdapter rows = rows(comments, R.id.lv_listview);
		// The first page holds at most 10 rows, so a count of 23 expects 10 rows and a count of 4
		// expects 4.
		assertEquals(Math.min(all, 10), rows.getCount());
		assertTrue(five > 0);

		Object first = rows.getItem(0);
		click(comments, R.id.tv_five_star);
		waitReplaced(rows, first);
		assertEquals(Math.min(five, 10), rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, (ViewGroup) comments.findViewById(R.id.lv_listview));
			// After filtering, the rating bar of every shown row must read exactly 5.
			assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratingBar1)).getRating(), 0f);
		}
	}

	@Test
	public void nextWeeksMenuLoadsThePageOfTheCompany() {
		login(STAFF);
		WantEatActivity wantEat = fromMyWork(R.id.ll_wanteat, WantEatActivity.class);
		WebView web = (WebView) wantEat.findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// The expected URL is built from the running test server's port and company 1.
		assertEquals("http://127.0.0.1:" + TestEnv.server().port() + "/files/menu.html?iCompany=1",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void bannerTapOpensItsAddress() {
		login(STAFF);
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		click(home, R.id.radio_businesscenter);
		ListAdapter banners = rows(home, R.id.lv_refresh_listview);
		// Of the three banners, tapping the first one's image must start ACTION_VIEW on the shop
		// page at the test server.
		waitFor(() -> banners.getCount() == 3);
		View row = banners.getView(0, null, (ViewGroup) home.findViewById(R.id.lv_refresh_listview));
		row.findViewById(R.id.iv_image).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:" + TestEnv.server().port() + "/files/shop.html?id=1", view.getDataString());
	}
}
