package com.talnoro.wuye.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The property home: bulletins (read, publish, delete), contacts, suggestions, wash car. */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {

	@Before
	public void setUp() {
		TestEnv.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AccountTest.logIn(AccountTest.STAFF, -1);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static BulletinImage row(RefreshListView list, int i) {
		return (BulletinImage) list.getAdapter().getItem(i + list.getHeaderViewsCount());
	}

	/** Picks a photo from the gallery the way the system answers the app's request. */
	static void pickPhoto(SendBulletinActivity send, int n) throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + n + ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40 + n, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		send.findViewById(R.id.iv_add).performClick();
		send.findViewById(R.id.tv_from_picture).performClick();
		Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	@Test
	public void marqueeListAndDetailWithUnreadMark() {
		HomeGroupFragmentActivity home = Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get();
		TestEnv.waitFor(() -> home.findViewById(R.id.ll_message).getVisibility() == View.VISIBLE);
		assertEquals("食堂本周推出净菜预订，欢迎在沃食界下单。", text(home, R.id.tv_message));
		home.findViewById(R.id.ll_message).performClick();
		assertEquals(3, shadowOf(home).getNextStartedActivity().getIntExtra("iNoticeId", 0));

		BulletinListActivity list = Robolectric.buildActivity(BulletinListActivity.class).setup().get();
		RefreshListView rows = (RefreshListView) list.findViewById(R.id.lv_refresh_listview);
		TestEnv.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 3);
		assertEquals("食堂新菜上线", row(rows, 0).title);
		assertEquals(0, row(rows, 2).view);
		Intent open = new Intent().putExtra(BulletinDetailActivity.EXTRA_NOTICE_ID, row(rows, 2).noticeId);
		BulletinDetailActivity detail = Robolectric.buildActivity(BulletinDetailActivity.class, open).setup().get();
		TestEnv.waitFor(() -> "停水通知".equals(text(detail, R.id.tv_news_title)));
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_news_imgs)).getChildCount());
		rows.startRefresh();
		TestEnv.waitFor(() -> row(rows, 2).view == 1);
	}

	@Test
	public void staffPublishesWithPhotosThenDeletes() throws Exception {
		BulletinListActivity list = Robolectric.buildActivity(BulletinListActivity.class).setup().get();
		RefreshListView rows = (RefreshListView) list.findViewById(R.id.lv_refresh_listview);
		TestEnv.waitFor(() -> rows.getAdapter().getCount() > 2);
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_right).getVisibility());
		list.findViewById(R.id.iv_right).performClick();
		SendBulletinActivity send = Robolectric.buildActivity(SendBulletinActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		send.findViewById(R.id.iv_right).performClick();
		assertEquals("公告标题不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.et_news_title)).setText("电梯停运");
		send.findViewById(R.id.iv_right).performClick();
		assertEquals("公告内容不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.et_news_content)).setText("B座电梯周日停运。");
		for (int i = 1; i <= 5; i++) {
			pickPhoto(send, i);
		}
		assertEquals("最多只能选择[4]张图片", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, send.findViewById(R.id.iv_add).getVisibility());
		assertEquals(4, ((ViewGroup) send.findViewById(R.id.pic_grid)).getChildCount() - 1);

		String server = System.getProperty("wuye.server");
		System.setProperty("wuye.server", "127.0.0.1:1");
		send.findViewById(R.id.iv_right).performClick();
		TestEnv.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
		System.setProperty("wuye.server", server);
		assertFalse(send.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		send.findViewById(R.id.iv_right).performClick();
		TestEnv.waitFor(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
		TestEnv.waitFor(() -> "电梯停运".equals(row(rows, 0).title));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(send.isFinishing());

		Intent open = new Intent().putExtra(BulletinDetailActivity.EXTRA_NOTICE_ID, row(rows, 0).noticeId);
		BulletinDetailActivity detail = Robolectric.buildActivity(BulletinDetailActivity.class, open).setup().get();
		TestEnv.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_news_imgs)).getChildCount() == 4);
		detail.findViewById(R.id.iv_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
		TestEnv.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		TestEnv.waitFor(() -> "食堂新菜上线".equals(row(rows, 0).title));
	}

	@Test
	public void contactsSuggestionAndWashCar() {
		ContactPropertyActivity contacts = Robolectric.buildActivity(ContactPropertyActivity.class).setup().get();
		ListView phones = (ListView) contacts.findViewById(R.id.lv_refresh_listview);
		TestEnv.waitFor(() -> phones.getAdapter().getCount() == 3);
		ContactPropertyActivity again = Robolectric.buildActivity(ContactPropertyActivity.class).setup().get();
		ListView cached = (ListView) again.findViewById(R.id.lv_refresh_listview);
		assertEquals(3, cached.getAdapter().getCount());
		cached.getAdapter().getView(0, null, cached).findViewById(R.id.iv_phone).performClick();
		Intent dial = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-88880001", dial.getDataString());

		SuggestionsActivity advice = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
		advice.findViewById(R.id.tv_send).performClick();
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) advice.findViewById(R.id.et_input)).setText("电梯太慢");
		advice.findViewById(R.id.tv_send).performClick();
		TestEnv.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(advice.isFinishing());

		WashCarActivity wash = Robolectric.buildActivity(WashCarActivity.class).setup().get();
		assertEquals("洗车", text(wash, R.id.tv_title));
	}
}
