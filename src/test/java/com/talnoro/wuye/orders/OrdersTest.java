/*
 * Robolectric tests for repair, cleaning and water orders, run against the TestEnv server. The
 * place and staffSets helpers create orders and move their status through direct API calls, so a
 * test can set up state without the UI. The tests then switch login between USER and STAFF to see
 * the same orders from both sides. tab and ids read the order lists out of the fragments behind a
 * ViewPager. pick and the receiveResult calls pass a started dialog activity's result back to the
 * screen that asked for it by hand, since these tests open that activity themselves.
 */
package com.talnoro.wuye.orders;

import static com.talnoro.wuye.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.cleanup.FileUploader;
import com.talnoro.wuye.cleanup.listener.BaseUploadListener;
import com.talnoro.wuye.config.CapturePaths;
import com.talnoro.wuye.config.ServerConfig;
import com.talnoro.wuye.model.*;
import com.talnoro.wuye.model.parser.Parsers;
import com.talnoro.wuye.property.PropertyTest;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.*;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Repair, cleaning and water orders: placing, cancelling, the lists, tracking, staff handling, dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * Two logins: the ordering user and a staff member; staff API calls in this file pass iUserId
	 * 2.
	 */
	public static final String USER = "13800000001", STAFF = "13800000002";

	@Before
	public void setUp() {
		// Each test logs in itself, because several switch users midway.
		TestEnv.server();
	}

	/** A new order of the logged-in user at A座 1层 (1 repair with sub-type, 25 cleaning, 2 water). */
	static int place(int type, int sub, String imgIds) {
		// The type picks the endpoint: 1 is repair, 25 is cleaning and any other value is water,
		// as with 2. Building 11 and floor 111 are fixed.
		ApiResponse r = call(type == 1 ? "p_api_repairAdd" : type == 25 ? "p_api_cleanAdd" : "p_api_waterAdd",
				params("iReqUser", UserSessionManager.getInstance().getUserId(), "sReqUserName", "测试", "sReqMobile", USER,
						"iTypeSub", sub, "sReqDes", "", "iCompany", 1, "iBuilding", 11, "iFloor", 111, "sImgIds", imgIds,
						"iCount", 1), Parsers.REPAIR_ORDER);
		// The reply is parsed with REPAIR_ORDER; the returned orderId is what later tests look for
		// in the lists.
		return ((RepairOrderDetailBean) r.data).orderId;
	}

	/**
	 * One API call per status, sent in the order given, so staffSets(done, 12, 26, 14) moves an
	 * order through three steps.
	 */
	static void staffSets(int orderId, int... statuses) {
		for (int s : statuses) {
			call("p_api_orderManager", params("iUserId", 2, "iOrderId", orderId, "iStatus", s, "sEmpNames", "刘师傅"), Parsers.RESULT);
		}
	}

	static ListView tab(Activity a, int tab) {
		// Reaches the list inside a pager page: the adapter gives the fragment at position tab,
		// and that fragment's view holds lv_order_list.
		return (ListView) ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.pager)).getAdapter()).getItem(tab)
				.getView().findViewById(R.id.lv_order_list);
	}

	/**
	 * Every row must be an OrderListDetailBean; any other row object makes the cast throw.
	 */
	static List<Integer> ids(ListView list) {
		List<Integer> out = new ArrayList<>();
		for (Object o : rows(list)) {
			out.add(((OrderListDetailBean) o).getId());
		}
		return out;
	}

	static File png() throws Exception {
		File f = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 40 by 30 bitmap written as PNG into a temp file gives the camera, gallery
			// and upload steps a real image file.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Opens the building/floor/room picker the form starts, taps the first row and hands the choice back. */
	static String pick(RepairCleanWaterActivity form, int viewId) {
		click(form, viewId);
		Intent request = started(form, CompanyFloorDoorDialogActivity.class);
		CompanyFloorDoorDialogActivity dialog = open(CompanyFloorDoorDialogActivity.class, request);
		ListView list = (ListView) dialog.findViewById(R.id.lv_dialog_listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The 200 ms wait lets the dialog set its result and finish before the code and intent are
		// read back.
		later(200);
		// The dialog's result code and intent are passed back to the form, which then fills the
		// chosen field; the name extra is returned for the caller to assert.
		shadowOf(form).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		return shadowOf(dialog).getResultIntent().getStringExtra("name");
	}

	@Test
	public void repairOrderWithCameraAndGalleryPhotosIsPlacedAndShown() throws Exception {
		login(USER);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RepairCleanWaterActivity form = open(RepairCleanWaterActivity.class, "type", 1);
		// Waits for two separate loads: the service phone line and the prefilled company, which no
		// longer shows the please-choose prompt.
		waitFor(() -> text(form, R.id.contact_phone).equals("联系电话:0571-88880001")
				&& !text(form, R.id.tv_choose_company).contains("请选择"));
		assertEquals(USER, text(form, R.id.et_phone));
		click(form, R.id.tv_submit);
		// Submitting with no repair type chosen stops at this toast before any other check.
		assertEquals("请选择报修类型", toast());
		((AdapterView<?>) form.findViewById(R.id.gridview)).performItemClick(null, 2, 2);
		((EditText) form.findViewById(R.id.et_details)).setText("插座没电");
		// The counter shows the characters left: four typed characters leave 296 of 300.
		assertEquals("296字", text(form, R.id.tv_txt_num));
		click(form, R.id.tv_pic_photo);
		Intent camera = started(form, MediaStore.ACTION_IMAGE_CAPTURE);
		// The form creates an empty file in the capture folder before starting the camera. That
		// zero-length file is found and filled with a PNG, since the camera result carries no
		// data.
		File shot = Arrays.stream(StorageUtils.getOrCreateDir(CapturePaths.captureDir).listFiles()).filter(f -> f.length() == 0).findFirst().get();
		Files.copy(png().toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		click(form, R.id.tv_pic_local);
		Intent gallery = started(form, Intent.ACTION_PICK);
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
		click(form, R.id.tv_pic_local);
		// The third pick returns a gallery entry that no longer exists, so the form shows the
		// failure toast and keeps only the two earlier photos.
		shadowOf(form).receiveResult(started(form, Intent.ACTION_PICK), Activity.RESULT_OK,
				new Intent().setData(PropertyTest.goneFromGallery()));
		assertEquals("获取相册结果失败，请重试", toast());
		assertEquals(2, ((AdapterView<?>) form.findViewById(R.id.grid_view)).getAdapter().getCount());
		click(form, R.id.tv_submit);
		// The success screen is opened with the very intent the form started, and the form
		// finishes once the order is placed.
		OrderSuccessActivity success = open(OrderSuccessActivity.class, started(form, OrderSuccessActivity.class));
		assertTrue(form.isFinishing());
		assertEquals("电路", text(success, R.id.tv_order_category));
		assertEquals("插座没电", text(success, R.id.tv_order_detail));
		assertEquals(2, ((ViewGroup) success.findViewById(R.id.ll_photo)).getChildCount());
		click(success, R.id.iv_back);
		// Back on the success screen leads to the repair list as an ordinary user, permission 0.
		assertEquals(0, started(success, RepairOrderListActivity.class).getIntExtra("permission", -1));
	}

	@Test
	public void formChecksAndWaterOrderThroughThePickers() {
		login("13800000004");
		ActivityController<RepairCleanWaterActivity> shown = Robolectric.buildActivity(RepairCleanWaterActivity.class,
				new Intent().putExtra("type", 2)).setup();
		RepairCleanWaterActivity form = shown.get();
		waitFor(() -> text(form, R.id.contact_phone).equals("联系电话:0571-66660001"));
		EditText name = (EditText) form.findViewById(R.id.et_name), phone = (EditText) form.findViewById(R.id.et_phone);
		EditText count = (EditText) form.findViewById(R.id.et_water_num);
		// Each row gives name, phone, water count and the expected toast. The rows run through the
		// checks in the order the form applies them, each fixing the previous fault.
		String[][] steps = {{"", "13800000004", "1", "姓名不能为空"}, {"赵六", "", "1", "电话不能为空"},
				{"赵六", "1380000", "1", "电话号码有误!"}, {"赵六", "13800000004", "0", "送水数量不能小于1桶"},
				{"赵六", "13800000004", "1", "请选择办公楼"}};
		for (String[] s : steps) {
			name.setText(s[0]);
			phone.setText(s[1]);
			count.setText(s[2]);
			click(form, R.id.tv_submit);
			assertEquals(s[3], toast());
		}
		count.setText("");
		// Reducing from an empty count shows the minimum toast instead of dropping below one.
		click(form, R.id.iv_reduce);
		assertEquals("送水数量不能小于1桶", toast());
		click(form, R.id.iv_increase);
		click(form, R.id.iv_increase);
		click(form, R.id.iv_reduce);
		assertEquals("2", count.getText().toString());
		assertEquals("主楼", pick(form, R.id.tv_choose_company));
		click(form, R.id.tv_submit);
		assertEquals("请选择楼层", toast());
		// The form is recreated after the company pick; submit still succeeds later, so that
		// choice survives recreation.
		RepairCleanWaterActivity turned = shown.recreate().get();
		assertEquals("1层", pick(turned, R.id.tv_choose_floor));
		assertEquals("101室", pick(turned, R.id.tv_choose_door_num));
		click(turned, R.id.tv_submit);
		OrderSuccessActivity success = open(OrderSuccessActivity.class, started(turned, OrderSuccessActivity.class));
		// For water, the category line carries the count, and the photo block is hidden because no
		// photos were added.
		assertEquals("送水*2(桶)", text(success, R.id.tv_order_category));
		assertEquals(View.GONE, success.findViewById(R.id.ll_pic).getVisibility());
	}

	@Test
	public void cleaningOrderIsCancelledFromTheSuccessScreen() {
		login(USER);
		RepairCleanWaterActivity form = open(RepairCleanWaterActivity.class, "type", 25);
		// Cleaning needs no type; waiting for the prefilled floor is enough before submitting.
		waitFor(() -> !text(form, R.id.tv_choose_floor).contains("请选择"));
		click(form, R.id.tv_submit);
		Intent shown = started(form, OrderSuccessActivity.class);
		OrderSuccessActivity success = open(OrderSuccessActivity.class, shown);
		assertEquals("清洁", text(success, R.id.tv_order_category));
		click(success, R.id.tv_right);
		clickInLatestDialog(R.id.tv_right);
		waitFor(success::isFinishing);
		assertEquals("取消成功", toast());
		// The order id is read from the ApiResponse stored as the bean extra on the success
		// screen's intent.
		int id = ((RepairOrderDetailBean) ((ApiResponse) shown.getSerializableExtra("bean")).data).orderId;
		CleanWaterOrderListActivity list = open(CleanWaterOrderListActivity.class, "type", 25, "permission", 0);
		waitFor(() -> ids(tab(list, 0)).contains(id));
		assertEquals("已取消", ((OrderListDetailBean) rows(tab(list, 0)).get(ids(tab(list, 0)).indexOf(id))).getStatusName());
	}

	@Test
	public void orderListsSurviveRebuiltViewsAndARecreatedScreen() {
		login(USER);
		int id = place(25, 0, "");
		// The views are rebuilt, then the screen is recreated; the first page's fragment is found
		// by the tag FragmentPagerAdapter gives it, android:switcher, pager id, position 0.
		rebuildViews(open(RepairOrderListActivity.class, "type", 1, "permission", 0));
		ActivityController<CleanWaterOrderListActivity> cleans = Robolectric.buildActivity(CleanWaterOrderListActivity.class,
				new Intent().putExtra("type", 25).putExtra("permission", 0)).setup();
		rebuildViews(cleans.get());
		CleanWaterOrderListActivity again = cleans.recreate().get();
		ListView all = (ListView) again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")
				.getView().findViewById(R.id.lv_order_list);
		waitFor(() -> ids(all).contains(id));
	}

	@Test
	public void myOrderListsFilterByStatusAndCategoryAndPage() {
		login(STAFF);
		// One repair is placed as STAFF and the rest as USER, so the user's list can be shown to
		// leave out another user's order.
		int others = place(1, 4, "");
		login(USER);
		int mine = place(1, 5, "");
		// Eleven cleaning orders make more than one page of ten, which the load-more check below
		// needs.
		for (int i = 0; i < 11; i++) {
			place(25, 0, "");
		}
		RepairOrderListActivity repairs = open(RepairOrderListActivity.class, "type", 1, "permission", 0);
		waitFor(() -> ids(tab(repairs, 0)).contains(mine) && !ids(tab(repairs, 1)).isEmpty());
		assertFalse(ids(tab(repairs, 0)).contains(others));
		// Every row in the second tab must have status 11.
		for (Object o : rows(tab(repairs, 1))) {
			assertEquals(11, ((OrderListDetailBean) o).getStatus());
		}
		click(repairs, R.id.iv_right);
		((AdapterView<?>) repairs.findViewById(R.id.gridview)).performItemClick(null, 2, 2);
		waitFor(() -> rows(tab(repairs, 0)).stream().allMatch(o -> ((OrderListDetailBean) o).typeSub == 5));
		assertTrue(ids(tab(repairs, 0)).contains(mine));
		ListView cleans = tab(open(CleanWaterOrderListActivity.class, "type", 25, "permission", 0), 0);
		// The first page holds ten rows; startLoadMore must bring in more.
		waitFor(() -> rows(cleans).size() == 10);
		((RefreshListView) cleans).startLoadMore();
		waitFor(() -> rows(cleans).size() > 10);
		login(STAFF);
		// With permission 1 the staff list shows orders of both users.
		RepairOrderListActivity staff = open(RepairOrderListActivity.class, "type", 1, "permission", 1);
		waitFor(() -> ids(tab(staff, 0)).containsAll(Arrays.asList(mine, others)));
	}

	@Test
	public void trackOrderUrgeCancelRateAndContact() {
		login(USER);
		// Three orders in different states: one left new, one walked to done, and one only
		// accepted.
		int fresh = place(25, 0, ""), done = place(2, 0, ""), accepted = place(1, 3, "");
		login(STAFF);
		staffSets(done, 12, 26, 14);
		staffSets(accepted, 12);
		login(USER);
		CurrentOrderUserActivity track = open(CurrentOrderUserActivity.class, "iOrderId", fresh);
		waitFor(() -> text(track, R.id.tv_title).equals("清洁"));
		click(track, R.id.tv_reminder);
		waitFor(() -> "催单成功".equals(toast()));
		assertEquals("已催单", text(track, R.id.tv_reminder));
		click(track, R.id.tv_order_cancel);
		clickInLatestDialog(R.id.tv_right);
		waitFor(track::isFinishing);
		assertEquals("取消成功", toast());

		CurrentOrderUserActivity busy = open(CurrentOrderUserActivity.class, "iOrderId", accepted);
		waitFor(() -> text(busy, R.id.tv_title).equals("维修"));
		// Once accepted, urging is hidden and cancelling no longer responds to clicks.
		assertEquals(View.INVISIBLE, busy.findViewById(R.id.tv_reminder).getVisibility());
		assertFalse(busy.findViewById(R.id.tv_order_cancel).isClickable());
		click(busy, R.id.tv_contact_property);
		started(busy, ContactPropertyActivity.class);

		CurrentOrderUserActivity rate = open(CurrentOrderUserActivity.class, "iOrderId", done);
		waitFor(() -> text(rate, R.id.tv_title).equals("送水"));
		((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(4);
		((TextView) rate.findViewById(R.id.tv_comment)).setText("送得很快");
		click(rate, R.id.btn_submit);
		waitFor(rate::isFinishing);
		assertEquals("评论成功", toast());
		// The order is reopened to check the rating and comment were stored, not just shown.
		CurrentOrderUserActivity rated = open(CurrentOrderUserActivity.class, "iOrderId", done);
		waitFor(() -> text(rated, R.id.btn_submit).equals("已提交"));
		assertEquals(4f, ((RatingBar) rated.findViewById(R.id.ratingBar1)).getRating(), 0f);
		assertEquals("送得很快", text(rated, R.id.tv_comment));
	}

	@Test
	public void staffAcceptsDispatchesAndCompletesWithChosenStaff() throws Exception {
		login(USER);
		String[] imgs = new String[1];
		// A real PNG is uploaded first; the upload reply is then passed as the order's image ids.
		FileUploader.getInstance().upload(ServerConfig.uploadUrl(), Collections.singletonList(png().getPath()),
				new BaseUploadListener() {
					public void onSuccess(String response) {
						imgs[0] = response;
					}
				});
		waitFor(() -> imgs[0] != null);
		int id = place(1, 6, imgs[0]);
		login(STAFF);
		// A staff cleaning list stays open through the handling, and its first row object is kept,
		// so a later refresh can be seen as a new row instance.
		ListView watched = tab(open(CleanWaterOrderListActivity.class, "type", 25, "permission", 1), 0);
		waitFor(() -> !rows(watched).isEmpty());
		Object firstRow = rows(watched).get(0);
		CurrentOrderManagerActivity handle = open(CurrentOrderManagerActivity.class, "iOrderId", id);
		waitFor(() -> text(handle, R.id.tv_title).equals("维修"));
		assertEquals("水管", text(handle, R.id.tv_category));
		click(handle, R.id.btn_order_accept);
		waitFor(() -> text(handle, R.id.btn_order_accept).equals("已受理"));
		click(handle, R.id.btn_dispatch);
		waitFor(() -> text(handle, R.id.btn_dispatch).equals("已派出"));
		click(handle, R.id.btn_order_finish);
		Intent choose = started(handle, ChoosePersonDialogActivity.class);
		ChoosePersonDialogActivity persons = open(ChoosePersonDialogActivity.class, choose);
		ListView list = (ListView) persons.findViewById(R.id.lv_dialog_listview);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Submitting with nobody chosen shows a toast and leaves the dialog open.
		click(persons, R.id.btn_dialog);
		later(200);
		assertEquals("请选择派出的服务人员", toast());
		assertFalse(persons.isFinishing());
		// Clicking the second row's view selects that person before submitting again.
		list.getAdapter().getView(1, null, list).performClick();
		click(persons, R.id.btn_dialog);
		later(200);
		shadowOf(handle).receiveResult(choose, shadowOf(persons).getResultCode(), shadowOf(persons).getResultIntent());
		waitFor(() -> text(handle, R.id.btn_order_finish).equals("已完成") && text(handle, R.id.tv_wait_evaluate).equals("等待用户评价"));
		assertEquals("陈师傅", text(handle, R.id.tv_name));
		waitFor(() -> rows(watched).get(0) != firstRow);
		((ViewGroup) handle.findViewById(R.id.ll_piclist)).getChildAt(0).performClick();
		ImgBrowseActivity pics = open(ImgBrowseActivity.class, started(handle, ImgBrowseActivity.class));
		assertEquals(1, ((ViewPager) pics.findViewById(R.id.view_pager)).getAdapter().getCount());
		// The admin API confirms the order ended at status 14.
		assertEquals(14, ((CurrentOrder) call("p_api_orderAdmin", params("iUserId", 2, "iOrderId", id), Parsers.CURRENT_ORDER).data).status);
	}

	@Test
	public void dashboardShowsRolesAndCountsAndOpensStaffLists() {
		login(STAFF);
		// The new-repair count comes from the API before the board opens; the badge caps it at 99,
		// so 120 would show as 99.
		int newRepairs = ((BadgeCounts) call("p_api_orderNew", params("iCompany", 1), Parsers.COUNTS).data).getRepair();
		SuperManagerActivity board = open(SuperManagerActivity.class);
		assertEquals(View.VISIBLE, board.findViewById(R.id.tv_visitor).getVisibility());
		// For this staff login the visitor entry is shown and the vegetable-cleaning entry hidden.
		assertEquals(View.GONE, board.findViewById(R.id.tv_cleanvegetable).getVisibility());
		waitFor(() -> board.findViewById(R.id.iv_repair).getVisibility() == View.VISIBLE);
		assertEquals(String.valueOf(Math.min(99, newRepairs)), text(board, R.id.iv_repair));
		click(board, R.id.tv_water);
		Intent water = started(board, CleanWaterOrderListActivity.class);
		// The water entry opens the cleaning and water list with type 2 and staff permission 1.
		assertEquals(2, water.getIntExtra("type", 0));
		assertEquals(1, water.getIntExtra("permission", 0));
		click(board, R.id.tv_visitor);
		assertEquals(1, started(board, VisitorOrderListActivity.class).getIntExtra("permission", 0));
	}
}
