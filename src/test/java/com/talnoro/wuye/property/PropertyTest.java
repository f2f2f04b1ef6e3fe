/*
 * Drives the property screens under Robolectric against the test server, logged in as the staff
 * account before each test. The tests read the bulletin marquee, list and detail, then publish a
 * bulletin with gallery photos and delete it, and finally check contacts, suggestions and the
 * wash-car title. pickPhoto answers the send screen's gallery request with a real JPEG file.
 * goneFromGallery answers it with a content URI whose query finds no row. The publish test sets
 * the wuye.server system property to an unreachable address for one failed upload and restores it
 * before retrying.
 */
package com.talnoro.wuye.property;

import static com.talnoro.wuye.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.account.AccountTest;
import com.talnoro.wuye.model.BulletinImage;
import com.talnoro.wuye.ui.activity.BulletinDetailActivity;
import com.talnoro.wuye.ui.activity.BulletinListActivity;
import com.talnoro.wuye.ui.activity.ContactPropertyActivity;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.SendBulletinActivity;
import com.talnoro.wuye.ui.activity.SuggestionsActivity;
import com.talnoro.wuye.ui.activity.WashCarActivity;
import com.talnoro.wuye.ui.widget.RefreshListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import wuye.stub.device.MediaProviderStandIn;

/** The property home: bulletins (read, publish, delete), contacts, suggestions, wash car. */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {

	@Before
	public void setUp() {
		// Runs before every test, so each test starts logged in as the staff account with external
		// storage reported as mounted.
		TestEnv.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login(AccountTest.STAFF);
	}

	/**
	 * Adapter positions count the list's header views first, so data row i sits at i plus the
	 * header count; with one header, row 0 is adapter item 1.
	 */
	static BulletinImage row(RefreshListView list, int i) {
		return (BulletinImage) list.getAdapter().getItem(i + list.getHeaderViewsCount());
	}

	/** Picks a photo from the gallery the way the system answers the app's request. */
	static void pickPhoto(SendBulletinActivity send, int n) throws Exception {
		// Each call writes its own file photo<n>.jpg in the cache dir, with a width of 40 plus n;
		// photo 3 is a 43×30 JPEG at quality 90.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + n + ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40 + n, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Tapping add and then the from-picture option makes the activity start a request for
		// result. The test takes that intent and answers it with RESULT_OK and the file URI.
		click(send, R.id.iv_add);
		click(send, R.id.tv_from_picture);
		Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	/** A gallery item whose query finds no row, as when the photo was deleted after the pick. */
	public static Uri goneFromGallery() {
		// Registers a provider under the authority gallery whose query returns an empty
		// MatrixCursor with the requested columns, so the app's lookup of the picked URI finds no
		// row.
		ShadowContentResolver.registerProviderInternal("gallery", new MediaProviderStandIn() {
			public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
				return new MatrixCursor(columns);
			}
		});
		return Uri.parse("content://gallery/1");
	}

	@Test
	public void marqueeListAndDetailWithUnreadMark() {
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		// The marquee text is read only after its row becomes visible, which happens once the
		// bulletins have loaded.
		waitFor(() -> home.findViewById(R.id.ll_message).getVisibility() == View.VISIBLE);
		assertEquals("食堂本周推出净菜预订，欢迎在沃食界下单。", text(home, R.id.tv_message));
		click(home, R.id.ll_message);
		// Tapping the marquee must start an activity that carries notice id 3 in iNoticeId.
		assertEquals(3, shadowOf(home).getNextStartedActivity().getIntExtra("iNoticeId", 0));

		BulletinListActivity list = open(BulletinListActivity.class);
		RefreshListView rows = (RefreshListView) list.findViewById(R.id.lv_refresh_listview);
		// The adapter count includes header and footer views, so both are subtracted to count
		// exactly three bulletins.
		waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 3);
		assertEquals("食堂新菜上线", row(rows, 0).title);
		// The third bulletin starts with view 0. Opening its detail and then refreshing the list
		// must turn that to 1, which is the unread mark being cleared.
		assertEquals(0, row(rows, 2).view);
		Intent open = new Intent().putExtra(BulletinDetailActivity.EXTRA_NOTICE_ID, row(rows, 2).noticeId);
		BulletinDetailActivity detail = open(BulletinDetailActivity.class, open);
		waitFor(() -> "停水通知".equals(text(detail, R.id.tv_news_title)));
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_news_imgs)).getChildCount());
		rows.startRefresh();
		waitFor(() -> row(rows, 2).view == 1);
	}

	@Test
	public void staffPublishesWithPhotosThenDeletes() throws Exception {
		BulletinListActivity list = open(BulletinListActivity.class);
		RefreshListView rows = (RefreshListView) list.findViewById(R.id.lv_refresh_listview);
		waitFor(() -> rows.getAdapter().getCount() > 2);
		// For the staff login the publish button is visible; its click starts
		// SendBulletinActivity, which is built here from that started intent.
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_right).getVisibility());
		click(list, R.id.iv_right);
		SendBulletinActivity send = Robolectric.buildActivity(SendBulletinActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// Validation runs in order: an empty title is reported before an empty content, so each
		// click after filling one more field shows the next message.
		click(send, R.id.iv_right);
		assertEquals("公告标题不能为空！", toast());
		type(send, R.id.et_news_title, "电梯停运");
		click(send, R.id.iv_right);
		assertEquals("公告内容不能为空！", toast());
		type(send, R.id.et_news_content, "B座电梯周日停运。");
		// A gallery answer whose URI resolves to no row gives the failure toast and adds no photo.
		click(send, R.id.tv_from_picture);
		shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(goneFromGallery()));
		assertEquals("获取相册结果失败，请重试", toast());
		// Five successful picks against a limit of four: the fifth gives the limit toast, the add
		// button is hidden, and the grid's child count minus one is 4.
		for (int i = 1; i <= 5; i++) {
			pickPhoto(send, i);
		}
		assertEquals("最多只能选择[4]张图片", toast());
		assertEquals(View.GONE, send.findViewById(R.id.iv_add).getVisibility());
		assertEquals(4, ((ViewGroup) send.findViewById(R.id.pic_grid)).getChildCount() - 1);

		// Points wuye.server at port 1 on localhost so the upload fails, then restores the saved
		// value so the retry below reaches the test server. After the failure the screen stays
		// open and its dialog is no longer showing.
		String server = System.getProperty("wuye.server");
		System.setProperty("wuye.server", "127.0.0.1:1");
		click(send, R.id.iv_right);
		waitFor(() -> "图片上传失败".equals(toast()));
		System.setProperty("wuye.server", server);
		assertFalse(send.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The retry publishes. The still-open list shows the new bulletin first, and 600 ms later
		// the send screen is finishing.
		click(send, R.id.iv_right);
		waitFor(() -> "发布成功！".equals(toast()));
		waitFor(() -> "电梯停运".equals(row(rows, 0).title));
		later(600);
		assertTrue(send.isFinishing());

		// The new bulletin's detail shows all four uploaded photos. Deleting it through the
		// confirm dialog's right button brings the earlier first bulletin back to the top of the
		// list.
		Intent open = new Intent().putExtra(BulletinDetailActivity.EXTRA_NOTICE_ID, row(rows, 0).noticeId);
		BulletinDetailActivity detail = open(BulletinDetailActivity.class, open);
		waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_news_imgs)).getChildCount() == 4);
		click(detail, R.id.iv_right);
		clickInLatestDialog(R.id.tv_right);
		waitFor(() -> "删除成功！".equals(toast()));
		waitFor(() -> "食堂新菜上线".equals(row(rows, 0).title));
	}

	@Test
	public void contactsSuggestionAndWashCar() {
		ContactPropertyActivity contacts = open(ContactPropertyActivity.class);
		ListView phones = (ListView) contacts.findViewById(R.id.lv_refresh_listview);
		waitFor(() -> phones.getAdapter().getCount() == 3);
		// The second ContactPropertyActivity is checked without waiting, so its three rows must
		// already be there when it opens.
		ContactPropertyActivity again = open(ContactPropertyActivity.class);
		ListView cached = (ListView) again.findViewById(R.id.lv_refresh_listview);
		assertEquals(3, cached.getAdapter().getCount());
		// Tapping the phone icon on the first row must start an ACTION_DIAL intent with that
		// contact's tel: URI, not place the call.
		cached.getAdapter().getView(0, null, cached).findViewById(R.id.iv_phone).performClick();
		Intent dial = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88880001", dial.getDataString());

		SuggestionsActivity advice = open(SuggestionsActivity.class);
		// An empty suggestion only shows the empty-input toast. After a successful send, the
		// screen is finishing within 600 ms.
		click(advice, R.id.tv_send);
		assertEquals("输入内容不能为空", toast());
		type(advice, R.id.et_input, "电梯太慢");
		click(advice, R.id.tv_send);
		waitFor(() -> "发表成功".equals(toast()));
		later(600);
		assertTrue(advice.isFinishing());

		WashCarActivity wash = open(WashCarActivity.class);
		assertEquals("洗车", text(wash, R.id.tv_title));
	}
}
