/*
 * Covers the canteen cart from checkout through payment, then the user's orders as they move from
 * unpaid to waiting for pickup to done and rated. setUp logs in the canteen user. cartWith adds
 * items from dish detail screens and opens the cart. checkout presses settle and returns the
 * intent that starts the pay screen. paid pays on that screen with PayTask answering paid. list,
 * ordersTab, find and row locate lists and rows in both cart and order pages. The pay answers are
 * set by static flags on PayTask and WXPayStandIn; each test that sets one clears it in a finally
 * block, so other tests see the default.
 */
package com.talnoro.wuye.cart;

import static com.talnoro.wuye.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.canteen.CanteenTest;
import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.model.CheckScode;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.model.parser.Parsers;
import com.talnoro.wuye.ui.activity.CleanVegetableDetailActivity;
import com.talnoro.wuye.ui.activity.DishesCommentActivity;
import com.talnoro.wuye.ui.activity.MyOrderAllActivity;
import com.talnoro.wuye.ui.activity.MyOrderDetailFinishActivity;
import com.talnoro.wuye.ui.activity.MyOrderDetailNoGetActivity;
import com.talnoro.wuye.ui.activity.PaySuccessActivity;
import com.talnoro.wuye.ui.activity.ShoppingCarActivity;
import com.talnoro.wuye.ui.activity.ShoppingCarPayActivity;
import com.talnoro.wuye.ui.adapter.ShoppingCarAdapter;
import com.talnoro.wuye.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXPayStandIn;

import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, checkout, pay, pickup codes, my canteen orders, their detail and rating. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@Before
	public void setUp() {
		TestEnv.server();
		// Every test starts logged in as the canteen user.
		login(CanteenTest.USER);
	}

	/** Adds one of a shelf item on the dish detail screen opened from the shelf, then opens the cart. */
	static ShoppingCarActivity cartWith(int... menuAndShelf) {
		// Arguments come as menu id and shelf id pairs: cartWith(9, 2, 10, 3) adds menu 9 from
		// shelf 2 and menu 10 from shelf 3. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < menuAndShelf.length; i += 2) {
			CleanVegetableDetailActivity detail = open(CleanVegetableDetailActivity.class, "iMenuId", menuAndShelf[i],
					"iShelfId", menuAndShelf[i + 1], "from", 2);
			// Waits for the dish content, so the add click acts on a loaded dish.
			waitFor(() -> ((TextView) detail.findViewById(R.id.tv_zhuliao_content)).getText().length() > 0);
			// Reset so waitToast sees this add's toast and not the one from the item before.
			ShadowToast.reset();
			click(detail, R.id.rl_addshoppingcar);
			waitToast("添加成功");
		}
		ShoppingCarActivity cart = open(ShoppingCarActivity.class);
		// Cart rows come from the server, so the test waits for at least one.
		waitFor(() -> adapter(list(cart)).getCount() > 0);
		return cart;
	}

	static View root(Object screen) {
		return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
	}

	static AdapterView<?> list(Object screen) {
		View v = root(screen);
		// The cart uses ll_sales and the order pages use lv_order_list; ll_sales is tried first.
		return (AdapterView<?>) (v.findViewById(R.id.ll_sales) != null ? v.findViewById(R.id.ll_sales) : v.findViewById(R.id.lv_order_list));
	}

	/** Settles in a new second: the check number holds the user and the second, so two in one second clash. */
	static void settle(ShoppingCarActivity cart) {
		// Called at 1000.7 s, this waits until second 1001 begins and then clicks, so two
		// checkouts in one test get different check numbers.
		long second = System.currentTimeMillis() / 1000;
		waitFor(() -> System.currentTimeMillis() / 1000 > second);
		click(cart, R.id.iv_settlement);
	}

	static Intent checkout(ShoppingCarActivity cart) {
		settle(cart);
		return started(cart, ShoppingCarPayActivity.class);
	}

	/** Pays on the pay screen with the Alipay stand-in answering "paid"; the pickup-code screen it opens. */
	static PaySuccessActivity paid(Intent payScreen) {
		PayTask.answerPaid = true;
		try {
			ShoppingCarPayActivity pay = open(ShoppingCarPayActivity.class, payScreen);
			click(pay, R.id.tv_sure);
			return next(pay, PaySuccessActivity.class);
		} finally {
			// Cleared even when the pay screen fails, so later payments answer with the default
			// again.
			PayTask.answerPaid = false;
		}
	}

	/** The list of a page (0 unconsumed, 1 unpaid, 2 done) of my orders. */
	static AdapterView<?> ordersTab(MyOrderAllActivity orders, int tab, int position) {
		orders.findViewById(tab).performClick();
		// Same FragmentPagerAdapter tag scheme as in CanteenTest; the fragment is looked up after
		// its radio button is clicked.
		String tag = "android:switcher:" + R.id.pager + ":" + position;
		waitFor(() -> orders.getSupportFragmentManager().findFragmentByTag(tag) != null);
		return list(orders.getSupportFragmentManager().findFragmentByTag(tag).getView());
	}

	/**
	 * Returns the first matching index or -1. It rereads adapter(list) on every pass, so a reload
	 * between calls is seen.
	 */
	static int find(AdapterView<?> list, Predicate<Object> which) {
		for (int i = 0; i < adapter(list).getCount(); i++) {
			if (which.test(adapter(list).getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	/** The row view of the first item that matches, once the list holds one. */
	static View row(AdapterView<?> list, Predicate<Object> which) {
		// Waits for a match, then builds a standalone row view whose clicks act on that item.
		waitFor(() -> find(list, which) >= 0);
		return adapter(list).getView(find(list, which), null, list);
	}

	@Test
	public void cartSelectDeletePhoneAndCheckout() {
		ShoppingCarActivity cart = cartWith(9, 2, 10, 3);
		AdapterView<?> list = list(cart);
		assertEquals(2, adapter(list).getCount());
		// The total of 33.5 becomes 39.0 when row 0 is raised by one, so row 0 costs 5.5 each.
		// Deleting row 1 leaves 11.0, which is 2 × 5.5.
		waitFor(() -> "33.5".equals(text(cart, R.id.tv_settlement)));
		adapter(list).getView(0, null, list).findViewById(R.id.iv_increase).performClick();
		waitFor(() -> "39.0".equals(text(cart, R.id.tv_settlement)));
		adapter(list).getView(1, null, list).findViewById(R.id.iv_delete).performClick();
		waitFor(() -> adapter(list).getCount() == 1 && "11.0".equals(text(cart, R.id.tv_settlement)));
		// Select-all turns the selection off here, so the total is 0.0 and settling is refused;
		// the second click selects again before checkout.
		click(cart, R.id.ll_select_all);
		waitFor(() -> "0.0".equals(text(cart, R.id.tv_settlement)));
		click(cart, R.id.iv_settlement);
		waitToast("请选择商品后再结算");
		click(cart, R.id.ll_select_all);

		click(cart, R.id.iv_phone_modify);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_modify_phone)).setText("1391234");
		dialog.findViewById(R.id.tv_right).performClick();
		waitToast("电话号码有误");
		((EditText) dialog.findViewById(R.id.et_modify_phone)).setText("13912345678");
		dialog.findViewById(R.id.tv_right).performClick();
		assertEquals("13912345678", text(cart, R.id.et_phone));

		CartData check = (CartData) checkout(cart).getSerializableExtra("data");
		// The regex pins the fixed parts and leaves 14 digits free, and those change with each
		// second.
		assertTrue(check.sCheckNo, check.sCheckNo.matches("ZHWY0001\\d{14}00000001AD"));
		assertEquals(11.0, check.dPriceSum, 0.001);
	}

	@Test
	public void payStandInsAnswerCancelledAPaidAnswerShowsPickupCodesAndTimeoutRefuses() throws Exception {
		Intent payScreen = checkout(cartWith(9, 2));
		CartData check = (CartData) payScreen.getSerializableExtra("data");
		ShoppingCarPayActivity pay = open(ShoppingCarPayActivity.class, payScreen);
		// The order number is zero-padded to 8 digits, so iCheckNoId 42 shows as 00000042.
		assertEquals(String.format("%08d", check.iCheckNoId), text(pay, R.id.tv_order_no));
		click(pay, R.id.tv_sure);
		long asked = System.currentTimeMillis();
		// By default Alipay does not answer paid. After 300 ms no screen has started, and the
		// server reports iPaySuc 0.
		waitFor(() -> System.currentTimeMillis() - asked > 300);
		assertNull(shadowOf(pay).peekNextStartedActivity());
		assertEquals(0, json("p_api_cartCheckDetalis", "sCheckNo", check.sCheckNo).getInt("iPaySuc"));
		click(pay, R.id.ll_weixinpay);
		click(pay, R.id.tv_sure);
		// With WeChat answering its default, the pay screen opens my orders and finishes.
		next(pay, WXPayEntryActivity.class);
		started(pay, MyOrderAllActivity.class);
		assertTrue(pay.isFinishing());

		WXPayStandIn.answerPaid = true;
		try {
			ShoppingCarPayActivity again = open(ShoppingCarPayActivity.class, payScreen);
			click(again, R.id.ll_weixinpay);
			click(again, R.id.tv_sure);
			next(again, WXPayEntryActivity.class);
			AdapterView<?> cards = (AdapterView<?>) next(again, PaySuccessActivity.class).findViewById(R.id.ll_cards);
			// When paid through WeChat, one pickup card shows its supplier's 8-digit code and
			// address.
			waitFor(() -> cards.getAdapter().getCount() == 1);
			View card = cards.getAdapter().getView(0, null, cards);
			assertEquals(((SupplierOrder) cards.getAdapter().getItem(0)).code, text(card, R.id.tv_code));
			assertTrue(text(card, R.id.tv_code).matches("\\d{8}"));
			assertEquals("取货地址：A座1层食堂取货点", text(card, R.id.tv_address));
		} finally {
			WXPayStandIn.answerPaid = false;
		}

		// The deserialized check's timeout is moved a second into the past and passed in a new
		// intent, so paying is refused.
		check.dtTimeout = System.currentTimeMillis() - 1000;
		ShoppingCarPayActivity late = open(ShoppingCarPayActivity.class, new Intent().putExtra("data", check));
		click(late, R.id.tv_sure);
		waitToast("支付已失效");
		// A pay screen that was taken through destroy must not finish when the cancel broadcast
		// arrives afterwards.
		ShoppingCarPayActivity left = Robolectric.buildActivity(ShoppingCarPayActivity.class, payScreen).setup().pause().stop()
				.destroy().get();
		left.getApplicationContext().sendBroadcast(new Intent("com.talnoro.wuye.WXPayEntryActivity.action.PAY_CANCEL"));
		later(10);
		assertFalse(left.isFinishing());
	}

	@Test
	public void orderGoesUnpaidToCollectDoneAndRated() throws Exception {
		String a = ((CartData) checkout(cartWith(9, 2)).getSerializableExtra("data")).sCheckNo;
		// Two orders are checked out; settle puts them in different seconds, so their check
		// numbers differ.
		String b = ((CartData) checkout(cartWith(8, 1)).getSerializableExtra("data")).sCheckNo;
		MyOrderAllActivity orders = open(MyOrderAllActivity.class);
		AdapterView<?> unpaid = ordersTab(orders, R.id.radio_nopay, 1);
		// Cancelling b through its dialog removes it from the unpaid page.
		row(unpaid, o -> ((CartData) o).sCheckNo.equals(b)).findViewById(R.id.tv_cancel_order).performClick();
		clickInLatestDialog(R.id.tv_right);
		waitToast("成功取消订单");
		assertEquals(-1, find(unpaid, o -> ((CartData) o).sCheckNo.equals(b)));
		row(unpaid, o -> ((CartData) o).sCheckNo.equals(a)).findViewById(R.id.tv_pay_order).performClick();
		// Paying a from its unpaid row goes through the pay screen to its pickup card.
		AdapterView<?> cards = (AdapterView<?>) paid(started(orders, ShoppingCarPayActivity.class)).findViewById(R.id.ll_cards);
		waitFor(() -> cards.getAdapter().getCount() == 1);
		String code = ((SupplierOrder) cards.getAdapter().getItem(0)).code;
		Predicate<Object> mine = o -> code.equals(((SupplierOrder) o).code);
		waitFor(() -> find(unpaid, o -> ((CartData) o).sCheckNo.equals(a)) == -1);
		// The server records iPayType 31 for order a.
		assertEquals(31, json("p_api_cartCheckDetalis", "sCheckNo", a).getInt("iPayType"));

		row(ordersTab(orders, R.id.radio_noget, 0), mine).performClick();
		MyOrderDetailNoGetActivity detail = next(orders, MyOrderDetailNoGetActivity.class);
		waitFor(() -> text(detail, R.id.tv_scode).contains(code));
		click(detail, R.id.iv_phone);
		// The detail's phone icon dials the supplier's number.
		assertEquals("tel:0571-88881001", shadowOf(detail).getNextStartedActivity().getData().toString());

		login("13800000003");
		// Another phone spends the pickup code through the spend request, and the reply's flag
		// must be 1. The canteen user then logs back in.
		assertEquals(1, ((CheckScode) call("p_api_cartCheckSpendRecode", params("sCode", code), Parsers.SPEND).data).flag);
		login(CanteenTest.USER);
		// A new orders screen is opened, so the done page loads after the code was spent.
		MyOrderAllActivity again = open(MyOrderAllActivity.class);
		AdapterView<?> done = ordersTab(again, R.id.radio_finish, 2);
		View row = row(done, mine);
		// Before rating, the detail link is hidden and the comment button is shown.
		assertEquals(View.GONE, row.findViewById(R.id.tv_see_order_detail).getVisibility());
		row.findViewById(R.id.tv_comment).performClick();
		DishesCommentActivity rate = next(again, DishesCommentActivity.class);
		AdapterView<?> dishes = (AdapterView<?>) rate.findViewById(R.id.lv_listview);
		View dish = adapter(dishes).getView(0, null, dishes);
		RatingBar stars = (RatingBar) dish.findViewById(R.id.ratingBar1);
		stars.setRating(3);
		stars.setRating(0);
		// After a rating of 3 and then 0, the stored code reads 1, so clearing the bar does not
		// store 0.
		assertEquals(1, ((Commodity) adapter(dishes).getItem(0)).estimationCode);
		stars.setRating(4);
		((EditText) dish.findViewById(R.id.et_comment)).setText("很新鲜");
		click(rate, R.id.tv_right);
		waitToast("发表成功");
		// Rereads the row by its code, because the done list may reload after the comment is
		// posted.
		waitFor(() -> ((SupplierOrder) adapter(done).getItem(find(done, mine))).commented == 1);
		row = row(done, mine);
		// Once rated, the comment button hides and the detail link leads to the finished detail,
		// which shows 4 stars and the text.
		assertEquals(View.GONE, row.findViewById(R.id.tv_comment).getVisibility());
		row.findViewById(R.id.tv_see_order_detail).performClick();
		View goods = next(again, MyOrderDetailFinishActivity.class).findViewById(R.id.ll_goods);
		waitFor(() -> goods.findViewById(R.id.ratingBar1) != null);
		assertEquals(4f, ((RatingBar) goods.findViewById(R.id.ratingBar1)).getRating(), 0.01);
		assertEquals("很新鲜", text(goods, R.id.tv_content));
	}

	/** A row recycled for the second of two commodities or suppliers shows and edits only that one. */
	@Test
	public void recycledRowsKeepToTheirOwnItem() {
		// Built locally with two blank commodities, so no server reply is involved.
		SupplierOrder order = new SupplierOrder();
		order.goodsList.add(new Commodity());
		order.goodsList.add(new Commodity());
		DishesCommentActivity rate = open(DishesCommentActivity.class, new Intent().putExtra("data", order));
		AdapterView<?> dishes = (AdapterView<?>) rate.findViewById(R.id.lv_listview);
		Commodity first = (Commodity) adapter(dishes).getItem(0), second = (Commodity) adapter(dishes).getItem(1);
		View row = adapter(dishes).getView(0, null, dishes);
		((RatingBar) row.findViewById(R.id.ratingBar1)).setRating(4);
		((EditText) row.findViewById(R.id.et_comment)).setText("很新鲜");
		// Row 0's view is reused for position 1. It must show the second item's empty text and
		// code 0, and typing then clearing text in it must leave the first item's text alone.
		adapter(dishes).getView(1, row, dishes);
		assertEquals("", text(row, R.id.et_comment));
		assertEquals(0, second.estimationCode);
		((EditText) row.findViewById(R.id.et_comment)).setText("偏咸");
		((EditText) row.findViewById(R.id.et_comment)).setText("");
		assertEquals("很新鲜", first.estimationText);
		assertEquals("", second.estimationText);

		ShoppingCarAdapter cart = new ShoppingCarAdapter(rate);
		cart.setItems(Arrays.asList(order, new SupplierOrder()));
		// The row for the empty second order is built by recycling the first order's row, and it
		// must not keep the first order's two commodity views.
		View sales = cart.getView(1, cart.getView(0, null, dishes), dishes);
		assertEquals(0, ((ViewGroup) sales.findViewById(R.id.ll_commodity)).getChildCount());
	}

	@Test
	public void lastPaidOrderLeavesTheUnpaidPageAndPagesSurviveRebuildAndRecreation() {
		// A different user picks company row 0, so the unpaid page holds only this test's order.
		login("13900005678", 0);
		Intent payScreen = checkout(cartWith(9, 2));
		ActivityController<MyOrderAllActivity> screen = Robolectric.buildActivity(MyOrderAllActivity.class).setup();
		AdapterView<?> unpaid = ordersTab(screen.get(), R.id.radio_nopay, 1);
		waitFor(() -> adapter(unpaid).getCount() == 1);
		paid(payScreen);
		waitFor(() -> adapter(unpaid).getCount() == 0);
		// After paying, the screen's fragment views are rebuilt and the activity is recreated; the
		// pickup page must then still list the paid order.
		rebuildViews(screen.get());
		AdapterView<?> unconsumed = ordersTab(screen.recreate().get(), R.id.radio_noget, 0);
		waitFor(() -> adapter(unconsumed).getCount() == 1);
	}

	@Test
	public void stockLimitsInCartAndAtCheckout() {
		ShoppingCarActivity cart = cartWith(12, 5);
		AdapterView<?> list = list(cart);
		// Finds the supplier row whose first commodity has goodsStatus 5, which is the item from
		// shelf 5.
		int supplier = find(list, o -> ((Commodity) ((SupplierOrder) o).goodsList.get(0)).goodsStatus == 5);
		Commodity fish = (Commodity) ((SupplierOrder) adapter(list).getItem(supplier)).goodsList.get(0);
		View row = adapter(list).getView(supplier, null, list);
		// Raises the count to sell; with sell 4 the next click is refused with a toast naming the
		// 4 that remain.
		while (fish.count < fish.sell) {
			int n = fish.count + 1;
			row.findViewById(R.id.iv_increase).performClick();
			waitFor(() -> fish.count == n);
		}
		row.findViewById(R.id.iv_increase).performClick();
		waitToast("该商品仅剩：" + fish.sell + "份");
		Intent first = checkout(cart);

		ShoppingCarActivity last = cartWith(12, 5);
		// Paying the first checkout uses up the stock, so settling the second cart is refused with
		// a toast saying none remain.
		paid(first);
		settle(last);
		waitToast(fish.name + "只剩0份");
		// The refused row is deleted, and the cart empties.
		row(list(last), o -> true).findViewById(R.id.iv_delete).performClick();
		waitFor(() -> adapter(list(last)).getCount() == 0);
	}
}
