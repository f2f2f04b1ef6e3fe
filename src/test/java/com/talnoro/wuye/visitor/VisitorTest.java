/*
 * Tests visitor registration and the visitor list under Robolectric, using the resident account
 * from OrdersTest and a guard account. visit registers visits straight through the API, so the
 * list tests can seed rows without going through the form. list opens the list with type 18 and a
 * permission value (0 for the resident, 1 for the guard in these tests) and waits for the first
 * rows. search filters by a visitor phone and returns that row's action button.
 */
package com.talnoro.wuye.visitor;

import static com.talnoro.wuye.TestEnv.*;
import static com.talnoro.wuye.orders.OrdersTest.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.model.VisitorOrder;
import com.talnoro.wuye.model.parser.Parsers;
import com.talnoro.wuye.ui.activity.VisitorActivity;
import com.talnoro.wuye.ui.activity.VisitorOrderListActivity;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Visitor registration and the visitor list of residents and guards. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
	static final String GUARD = "13800000002";

	@Before
	public void setUp() {
		TestEnv.server();
	}

	/**
	 * Formats times as yyyy-MM-dd HH:mm, which is the form visit sends and the range dialog fields
	 * are given.
	 */
	static String at(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	static void visit(String phone, long when) {
		call("p_api_visitAdd", params("iCompany", 1, "iReqUser", 1, "sReqUserName", USER, "sReqMobile", USER, "sReqDes", "",
				"sVisitName", "访客", "sVisitMobile", phone, "sVisitCar", "", "dtVisit", at(when)), Parsers.RESULT);
	}

	static ListView listOf(VisitorOrderListActivity a) {
		return (ListView) a.findViewById(R.id.lv_order_list);
	}

	static VisitorOrderListActivity list(int permission) {
		VisitorOrderListActivity a = open(VisitorOrderListActivity.class, "type", 18, "permission", permission);
		waitFor(() -> !rows(listOf(a)).isEmpty());
		return a;
	}

	static boolean shows(VisitorOrderListActivity a, String phone) {
		return rows(listOf(a)).stream().anyMatch(o -> phone.equals(((VisitorOrder) o).visitMobile));
	}

	/** Searches the list by a visitor's phone (any status); returns the action button of that visitor's row. */
	static TextView search(VisitorOrderListActivity a, String phone) {
		((EditText) a.findViewById(R.id.et_phone)).setText(phone);
		click(a, R.id.iv_search);
		// The search counts as done once the list holds exactly one row, for that phone. The data
		// row sits after the header views.
		waitFor(() -> rows(listOf(a)).size() == 1 && shows(a, phone));
		ListView lv = listOf(a);
		return (TextView) lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.tv_fangxing);
	}

	@Test
	public void registerVisitorWithChecksAndTimePicker() {
		login(USER);
		VisitorActivity form = open(VisitorActivity.class);
		assertEquals(USER, text(form, R.id.et_user_phone));
		// Each step fills name and phone, then submits. The messages show the check order: name
		// first, then phone, then the phone's format (12345 is rejected), then the visit time.
		String[][] steps = {{"", "", "来访者姓名不能为空"}, {"钱九", "", "来访者电话不能为空"}, {"钱九", "12345", "电话号码有误"},
				{"钱九", "13911112222", "请选择来访时间"}};
		for (String[] s : steps) {
			((EditText) form.findViewById(R.id.et_visitor_name)).setText(s[0]);
			((EditText) form.findViewById(R.id.et_visitor_phone)).setText(s[1]);
			click(form, R.id.tv_submit);
			assertEquals(s[2], toast());
		}
		click(form, R.id.tv_visit_time);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the picker without moving it gives the past-time toast. Moving the year wheel
		// to 1 picks a time one year ahead; its shown text must be copied into the form, and the
		// dialog must close.
		picker.findViewById(R.id.positive).performClick();
		assertEquals("所选时间不能小于当前时间!", toast());
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1);
		String chosen = ((TextView) picker.findViewById(R.id.show_time)).getText().toString();
		picker.findViewById(R.id.positive).performClick();
		assertEquals(chosen, text(form, R.id.tv_visit_time));
		assertFalse(picker.isShowing());
		click(form, R.id.tv_submit);
		waitFor(() -> "提交成功".equals(toast()));
		// The form is finishing within 1000 ms of success, and the new visitor can be found in the
		// resident's list.
		later(1000);
		assertTrue(form.isFinishing());
		search(list(0), "13911112222");
	}

	@Test
	public void residentCancelsAndGuardLetsInWhileWaiting() {
		login(USER);
		// Both visits are one day ahead (86400000 ms), and every row in the resident's list starts
		// with status 11.
		visit("13911110001", System.currentTimeMillis() + 86400000L);
		visit("13911110002", System.currentTimeMillis() + 86400000L);
		VisitorOrderListActivity mine = list(0);
		assertTrue(rows(listOf(mine)).stream().allMatch(o -> ((VisitorOrder) o).status == 11));
		TextView cancel = search(mine, "13911110001");
		assertEquals("取消", cancel.getText().toString());
		// Cancelling through the confirm dialog's right button removes that visitor from the list.
		cancel.performClick();
		clickInLatestDialog(R.id.tv_right);
		waitFor(() -> "取消成功".equals(toast()));
		assertFalse(shows(mine, "13911110001"));

		login(GUARD);
		// The guard's button for the other visitor reads 放行. Tapping it changes the same view to
		// 已放行.
		TextView letIn = search(list(1), "13911110002");
		assertEquals("放行", letIn.getText().toString());
		letIn.performClick();
		waitFor(() -> "操作成功".equals(toast()));
		assertEquals("已放行", letIn.getText().toString());

		login(USER);
		VisitorOrderListActivity after = list(0);
		ListView lv = listOf(after);
		// A row view built while the list still holds waiting rows is kept and reused after
		// switching to the status-12 filter. The rebound row must have no click listener, so
		// binding has to clear the old one.
		View waiting = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		click(after, R.id.iv_right);
		click(after, R.id.ll_fangxing);
		waitFor(() -> !rows(lv).isEmpty() && rows(lv).stream().allMatch(o -> ((VisitorOrder) o).status == 12));
		assertFalse(lv.getAdapter().getView(lv.getHeaderViewsCount(), waiting, lv).findViewById(R.id.tv_fangxing).hasOnClickListeners());
		TextView released = search(after, "13911110002");
		assertEquals("已放行", released.getText().toString());
		assertFalse(released.hasOnClickListeners());
	}

	@Test
	public void guardListFiltersByPhoneAndTimeAndPages() {
		login(USER);
		// Eleven visits, one minute apart and 30 days ahead. The guard's first page holds 10, and
		// loading more brings in the 11th.
		long base = System.currentTimeMillis() + 30L * 86400000L;
		for (int i = 0; i < 11; i++) {
			visit("1391234" + (1000 + i), base + i * 60000L);
		}
		login(GUARD);
		VisitorOrderListActivity guard = list(1);
		assertEquals(10, rows(listOf(guard)).size());
		((RefreshListView) listOf(guard)).startLoadMore();
		waitFor(() -> rows(listOf(guard)).size() > 10);
		search(guard, "13912341003");
		click(guard, R.id.iv_right);
		click(guard, R.id.ll_time_search);
		AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) range.findViewById(R.id.et_start_time)).setText(at(base + 4 * 60000L));
		((TextView) range.findViewById(R.id.et_end_time)).setText(at(base + 6 * 60000L));
		range.findViewById(R.id.tv_search).performClick();
		waitFor(() -> rows(listOf(guard)).size() == 3);
		assertTrue(shows(guard, "13912341004") && shows(guard, "13912341005") && shows(guard, "13912341006"));
		assertEquals(View.GONE, guard.findViewById(R.id.ll_visitor_classify).getVisibility());
	}
}
