/*
 * Exercises the canteen tab of the home screen: the weekly menu, the want-to-eat grid with praise
 * on and off, the clean-vegetable shelf with cart counts up to stock, the dish detail screen and
 * the live-scene web page. canteenTab reaches the tab by sending the broadcast the meals tile
 * uses, then finds the outer and inner fragments by the tags FragmentPagerAdapter gives them. grid
 * waits until server rows arrive. setUp clears the session so every test starts as a guest. Tests
 * check that guest actions lead to the log-in screen, then log in partway and check the reloaded
 * lists.
 */
package com.talnoro.wuye.canteen;

import static com.talnoro.wuye.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.CleanVegetableDetailActivity;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;
import com.talnoro.wuye.ui.activity.RenZhengActivity;
import com.talnoro.wuye.ui.activity.ShoppingCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The canteen tab: weekly menu, "want to eat" votes, the clean-vegetable shelf, dish detail, live scene. */
@RunWith(RobolectricTestRunner.class)
public class CanteenTest {
	/**
	 * The ordinary user, also logged in by CartTest.
	 */
	public static final String USER = "13800000001";

	@Before
	public void setUp() {
		TestEnv.server();
		// Without this, a user logged in by an earlier test would still be in the singleton
		// session.
		UserSessionManager.getInstance().clearUserData(RuntimeEnvironment.getApplication());
	}

	/** The home screen switched to the canteen tab by the meals tile's broadcast; one inner tab's view. */
	static View canteenTab(HomeGroupFragmentActivity home, int position) {
		home.sendBroadcast(new Intent("com.talnoro.wuye.PropertyActivity.action.WOSHIJIE"));
		waitFor(() -> ((RadioButton) home.findViewById(R.id.radio_woshijie)).isChecked());
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
		// fragments it adds. The outer tab is position 1 of the home pager, and the inner tabs
		// live in that fragment's child manager.
		Fragment woShiJie = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		String tag = "android:switcher:" + R.id.pager + ":" + position;
		// The inner pager adds its fragments only once its pages are built, so the test waits for
		// the tag to appear.
		waitFor(() -> woShiJie.getChildFragmentManager().findFragmentByTag(tag) != null);
		return woShiJie.getChildFragmentManager().findFragmentByTag(tag).getView();
	}

	/** The tab's dish grid, once it holds rows. */
	static AdapterView<?> grid(View tab) {
		AdapterView<?> grid = (AdapterView<?>) tab.findViewById(R.id.gridview);
		// Rows come from a server reply, so the grid is empty right after the tab opens.
		waitFor(() -> grid.getAdapter().getCount() > 0);
		return grid;
	}

	@Test
	public void weeklyMenuOpensViewOnlyDetail() {
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		View tab = canteenTab(home, 0);
		AdapterView<?> grid = grid(tab);
		tab.findViewById(R.id.tv_supper).performClick();
		// Waiting for mealType 903 on the first row tells the supper list apart from the list
		// shown before the switch.
		waitFor(() -> grid.getAdapter().getCount() > 0 && ((DishesDetail) grid.getAdapter().getItem(0)).mealType == 903);
		DishesDetail dish = (DishesDetail) grid.getAdapter().getItem(0);
		grid.getAdapter().getView(0, null, grid).performClick();
		// A detail screen opened from the weekly menu must hide its bottom bar.
		CleanVegetableDetailActivity detail = next(home, CleanVegetableDetailActivity.class);
		TextView main = (TextView) detail.findViewById(R.id.tv_zhuliao_content);
		waitFor(() -> main.getText().length() > 0);
		assertEquals(dish.name, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_bar).getVisibility());
	}

	@Test
	public void wantToEatPraiseNeedsLoginAndToggles() {
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		View tab = canteenTab(home, 1);
		AdapterView<?> grid = grid(tab);
		// As a guest, praising a dish starts the log-in screen instead of voting.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_praise).performClick();
		started(home, LoginActivity.class);

		login(USER);
		// After log-in the grid reloads with this user's flags; the first row must come back with
		// wantId 1 and praise 1.
		waitFor(() -> ((DishesDetail) grid.getAdapter().getItem(0)).wantId == 1 && ((DishesDetail) grid.getAdapter().getItem(0)).praise == 1);
		tab.findViewById(R.id.tv_vegetable).performClick();
		waitFor(() -> grid.getAdapter().getCount() > 0 && ((DishesDetail) grid.getAdapter().getItem(0)).wantId >= 3);
		// Takes row 0 if it is not praised, otherwise row 1; the asserts below expect the first
		// click to add a praise.
		int i = ((DishesDetail) grid.getAdapter().getItem(0)).praise == 0 ? 0 : 1;
		DishesDetail dish = (DishesDetail) grid.getAdapter().getItem(i);
		int before = dish.praiseCount;
		View row = grid.getAdapter().getView(i, null, grid);
		row.findViewById(R.id.iv_praise).performClick();
		waitToast("成功点赞");
		// The row's counter shows before + 1; the second click takes the praise back, and the
		// model returns to praise 0 and the old count.
		assertEquals(String.valueOf(before + 1), ((TextView) row.findViewById(R.id.tv_praise_num)).getText().toString());
		row.findViewById(R.id.iv_praise).performClick();
		waitToast("取消点赞");
		assertEquals(0, dish.praise);
		assertEquals(before, dish.praiseCount);
	}

	@Test
	public void shelfPlusMinusNeedLoginAndStopAtStock() {
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		View tab = canteenTab(home, 2);
		AdapterView<?> list = (AdapterView<?>) tab.findViewById(R.id.lv_list);
		// getAdapter() also counts the pull-to-refresh header and footer, while adapter(list)
		// unwraps them, so both counts are checked to know that real rows arrived.
		waitFor(() -> list.getAdapter().getCount() > 0 && adapter(list).getCount() > 0);
		tab.findViewById(R.id.iv_shoppingcar).performClick();
		// Opening an empty cart only shows a toast.
		waitToast("亲，您还没选购商品哦");
		adapter(list).getView(0, null, list).findViewById(R.id.iv_increase).performClick();
		started(home, LoginActivity.class);

		Object guestRow = adapter(list).getItem(0);
		login("13800000002");
		// The guest row object is kept, so a different object at row 0 shows that the list
		// reloaded after log-in.
		waitFor(() -> adapter(list).getItem(0) != guestRow);
		int i = 0;
		// Scans for shelf item 5; if it is missing, getItem runs past the end and the test fails.
		while (((DishesDetail) adapter(list).getItem(i)).shelfId != 5) {
			i++;
		}
		DishesDetail item = (DishesDetail) adapter(list).getItem(i);
		View row = adapter(list).getView(i, null, list);
		TextView badge = (TextView) tab.findViewById(R.id.tv_commodity_num);
		// sellStatus serves as the stock limit here. With cartCount 0 and sellStatus 3, the loop
		// clicks three times and waits for the badge to read 1, 2 and 3.
		while (item.cartCount < item.sellStatus) {
			int n = item.cartCount + 1;
			row.findViewById(R.id.iv_increase).performClick();
			waitFor(() -> item.cartCount == n && badge.getText().toString().equals(String.valueOf(n)));
		}
		// One click past stock must give the sold-out toast, and the adapter's item must keep the
		// same count.
		row.findViewById(R.id.iv_increase).performClick();
		waitToast(item.name + "，今日已售尽");
		int at = i;
		waitFor(() -> ((DishesDetail) adapter(list).getItem(at)).cartCount == item.cartCount);
		// other is a view built for another position; passing it as convertView below checks that
		// a recycled row also refuses to go past stock for this item.
		View other = adapter(list).getView(at == 0 ? 1 : 0, null, list);
		adapter(list).getView(at, null, list).findViewById(R.id.iv_increase).performClick();
		// Reset so the second sold-out wait needs a new toast.
		ShadowToast.reset();
		adapter(list).getView(at, other, list).findViewById(R.id.iv_increase).performClick();
		waitToast(item.name + "，今日已售尽");
		// The cart opens its screen only while it holds something.
		if (item.cartCount > 0) {
			tab.findViewById(R.id.iv_shoppingcar).performClick();
			started(home, ShoppingCarActivity.class);
		}
		// Reduces back to zero one click at a time; the badge then hides.
		while (item.cartCount > 0) {
			int n = item.cartCount - 1;
			row.findViewById(R.id.iv_reduce).performClick();
			waitFor(() -> item.cartCount == n);
		}
		waitFor(() -> badge.getVisibility() != View.VISIBLE);
	}

	@Test
	public void shelfDishDetailShowsCertificatesOpensCartAndAddNeedsLogin() {
		// Opens the detail straight from shelf extras, as the shelf does, with no log-in.
		CleanVegetableDetailActivity detail = open(CleanVegetableDetailActivity.class, "iMenuId", 8, "iShelfId", 1, "from", 2,
				"sName", "净菜·小青菜");
		TextView price = (TextView) detail.findViewById(R.id.tv_dish_money);
		waitFor(() -> "6.5元/份".equals(price.getText().toString()));
		AdapterView<?> certs = (AdapterView<?>) detail.findViewById(R.id.gridview);
		// The dish has one certificate, and opening it shows the report's title on the certificate
		// screen.
		assertEquals(1, certs.getAdapter().getCount());
		certs.getAdapter().getView(0, null, certs).performClick();
		LinearLayout images = (LinearLayout) next(detail, RenZhengActivity.class).findViewById(R.id.ll_renzheng);
		assertEquals("农残检测报告", ((TextView) images.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
		click(detail, R.id.rl_shoppingcar);
		started(detail, ShoppingCarActivity.class);
		// Adding to the cart as a guest leads to the log-in screen.
		click(detail, R.id.rl_addshoppingcar);
		started(detail, LoginActivity.class);
	}

	@Test
	public void liveSceneLoadsCompanyPageAndBackGoesBack() {
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		WebView web = (WebView) canteenTab(home, 3).findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		login(USER);
		// After log-in the page reloads with the user's company id 1 in its query.
		waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("/files/live.html?iCompany=1"));
		// View has no getter for its key listener, so it is read from View's listener info by
		// reflection.
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With no history the back key is not consumed. Once setCanGoBack(true) is set, the key is
		// consumed and goBack is called once.
		assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
		shadowOf(web).setCanGoBack(true);
		assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}
}
