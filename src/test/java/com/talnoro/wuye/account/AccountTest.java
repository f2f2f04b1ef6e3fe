/*
 * Drives log-in, log-out, switching company, the my-centre tab, clearing the cache, the about page
 * and the app update through real screens, against the server that TestEnv starts once per JVM.
 * dbRow reads the saved user row straight from the local database. myCenter fetches the my-centre
 * fragment's view from the home pager. Most tests log a user in through the log-in screen with
 * TestEnv.login and then check three things: the UserSessionManager singleton, the saved row and
 * what the views show. Update checks need a started service to be built by hand, because
 * Robolectric records service starts without running them.
 */
package com.talnoro.wuye.account;

import static com.talnoro.wuye.TestEnv.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.db.UserInfoManager;
import com.talnoro.wuye.db.bean.UserInfo;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.AboutUsActivity;
import com.talnoro.wuye.ui.activity.GroundSelectActivity;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;
import com.talnoro.wuye.update.DownloadFileService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log-in, log-out, site switch, my centre and the app update. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Logging this number in gives the role list checked in staffSwitchesSiteThenLogsOut, and the
	 * my-centre tab then shows its manager row.
	 */
	public static final String STAFF = "13800000002";

	@Before
	public void setUp() {
		// server() also registers the media content provider, and that must be done again for each
		// test, so it runs before every test rather than once per class.
		TestEnv.server();
	}

	/**
	 * Opens and closes the database for each read, so every call sees what the app has saved by
	 * then.
	 */
	static UserInfo dbRow(int uid) {
		UserInfoManager db = new UserInfoManager();
		db.openDatabase();
		UserInfo row = db.getUserInfoByUid(uid);
		db.closeDatabase();
		return row;
	}

	/**
	 * Position 3 of the home pager's adapter is my centre; getView() is null until that fragment
	 * has a view, so the home screen must be set up first.
	 */
	static View myCenter(HomeGroupFragmentActivity home) {
		return ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter()).getItem(3).getView();
	}

	@Test
	public void newUserPicksCompanyLogsInAndMyCentreHearsIt() {
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		View center = myCenter(home);
		center.findViewById(R.id.tv_login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Picks company row 1; the asserts below expect that row to map to company id 2 in both
		// the session and the saved row.
		LoginActivity login = login("13900001234", 1);
		assertEquals("云帆商务中心", text(login.getWindow().getDecorView(), R.id.et_company));
		UserSessionManager session = UserSessionManager.getInstance();
		assertEquals("13900001234", session.getUserName());
		assertEquals(2, session.getCompanyId());
		assertEquals("13900001234", dbRow(session.getUserId()).getMobile());
		assertEquals(2, dbRow(session.getUserId()).getCompanyId().intValue());
		// My centre changes only after the log-in screen has finished, so the test waits for the
		// log-in row to hide instead of checking at once.
		waitFor(() -> center.findViewById(R.id.tv_login).getVisibility() == View.GONE);
		assertEquals("13900001234", text(center, R.id.tv_phone));
	}

	@Test
	public void logInChecksAndRefusedCode() {
		// The checks come in order, each read from the latest toast: a code asked for with no
		// phone, a log-in with no code, then a log-in with no company chosen.
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.tv_get_scode);
		assertEquals("手机号码不能为空!", toast());
		type(login, R.id.et_phone, STAFF);
		click(login, R.id.tv_login);
		assertEquals("验证码不能为空!", toast());
		type(login, R.id.et_write_scode, "1234");
		click(login, R.id.tv_login);
		assertEquals("请选择公司!", toast());
		click(login, R.id.tv_get_scode);
		// Asking for a code with a valid phone fills the company from the reply; this must arrive
		// before the wrong code is tried.
		waitFor(() -> "星海科技园".equals(text(login.getWindow().getDecorView(), R.id.et_company)));
		type(login, R.id.et_write_scode, "000000");
		click(login, R.id.tv_login);
		waitFor(() -> "登录失败!请重试!".equals(toast()));
		assertFalse(login.isFinishing());
		assertTrue(UserSessionManager.getInstance().getUserId() <= 0);
	}

	@Test
	public void staffSwitchesSiteThenLogsOut() {
		login(STAFF);
		int uid = UserSessionManager.getInstance().getUserId();
		// Roles are kept on the user row as a comma list; after switching to company 2 the list is
		// empty.
		assertEquals("1,2,3,4,5,6,7,8,11,12", dbRow(uid).getRoles());
		GroundSelectActivity ground = open(GroundSelectActivity.class);
		ListView list = (ListView) ground.findViewById(R.id.lv_listview);
		// Two companies are listed; getView(1, ...) builds row 1 on its own, and its click selects
		// it before tv_sure confirms.
		waitFor(() -> list.getAdapter().getCount() == 2);
		list.getAdapter().getView(1, null, list).performClick();
		click(ground, R.id.tv_sure);
		waitFor(ground::isFinishing);
		assertEquals(2, UserSessionManager.getInstance().getCompanyId());
		assertEquals(2, dbRow(uid).getCompanyId().intValue());
		assertEquals("", dbRow(uid).getRoles());

		View center = myCenter(open(HomeGroupFragmentActivity.class));
		center.findViewById(R.id.tv_exit).performClick();
		// The log-out toast and session clearing are seen only after the main looper's clock runs
		// on by 1.1 s; idling alone is not enough.
		later(1100);
		assertEquals("退出登录成功", toast());
		// After log-out the user id is negative, while after a refused log-in it is only required
		// to be at most 0.
		assertTrue(UserSessionManager.getInstance().getUserId() < 0);
		assertEquals(View.VISIBLE, center.findViewById(R.id.tv_login).getVisibility());
	}

	@Test
	public void homeTabsSurviveRebuiltViewsAndStillHearLogIn() {
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		// Every fragment's view is destroyed and rebuilt before myCenter is read, so the view that
		// must react to the later log-in is the rebuilt one.
		rebuildViews(home);
		View center = myCenter(home);
		// Home page 1 holds its own inner pager, and it must still have 4 pages after the rebuild.
		ViewPager canteen = (ViewPager) ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter()).getItem(1).getView().findViewById(R.id.pager);
		assertEquals(4, canteen.getAdapter().getCount());
		login(STAFF);
		waitFor(() -> center.findViewById(R.id.tv_login).getVisibility() == View.GONE);
	}

	@Test
	public void myCentreBadgeCacheAndAboutUs() throws Exception {
		login(STAFF);
		File cache = WUYEApplication.getDiskCacheDir(RuntimeEnvironment.getApplication(), "images");
		try (FileOutputStream out = new FileOutputStream(new File(cache, "big"))) {
			// 3 * 1024 * 1024 / 2 = 1,572,864 bytes, which is 1.5 MB, so the cache row is expected
			// to show exactly 1.5MB.
			out.write(new byte[3 * 1024 * 1024 / 2]);
		}
		HomeGroupFragmentActivity home = open(HomeGroupFragmentActivity.class);
		View center = myCenter(home);
		// For the staff user the red badge shows a positive count and must sit inside the my-work
		// row.
		waitFor(() -> center.findViewById(R.id.iv_smallred).getVisibility() == View.VISIBLE);
		assertTrue(Integer.parseInt(text(center, R.id.iv_smallred)) > 0);
		assertSame(center.findViewById(R.id.ll_my_work), center.findViewById(R.id.iv_smallred).getParent());
		assertEquals(View.VISIBLE, center.findViewById(R.id.ll_manager_control).getVisibility());
		waitFor(() -> "清理缓存(1.5MB)".equals(text(center, R.id.tv_cache_size)));
		center.findViewById(R.id.ll_clear_cache).performClick();
		// The right button of the confirm dialog clears the cache; afterwards the label drops its
		// size and the file is gone.
		clickInLatestDialog(R.id.tv_right);
		waitFor(() -> "清理完成".equals(toast()));
		assertEquals("清理缓存", text(center, R.id.tv_cache_size));
		assertFalse(new File(cache, "big").exists());

		center.findViewById(R.id.ll_about_us).performClick();
		// The about screen is built from the intent that my centre started, so it gets the same
		// extras.
		AboutUsActivity us = open(AboutUsActivity.class, shadowOf(home).getNextStartedActivity());
		assertEquals("版本号：1.0", text(us.getWindow().getDecorView(), R.id.tv_version_code));
		click(us, R.id.tv_web);
		Intent web = shadowOf(us).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.property-portal.example/site/index.html", web.getDataString());
	}

	@Test
	public void updateDownloadsTheNewVersionAndHandsItToTheInstaller() {
		// External storage reports mounted before the home screen starts its update check.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup();
		// dialogWith skips any earlier dialog and waits for the one holding the version number.
		Dialog dialog = dialogWith(R.id.tv_version_num);
		assertEquals("发现新版本1.1.0", text(dialog.getWindow().getDecorView(), R.id.tv_version_num));
		dialog.findViewById(R.id.tv_right).performClick();
		// Idling runs the work posted by the click, so the service start is recorded before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadFileService.class.getName(), start.getComponent().getClassName());
		// The service is built from the recorded intent and given a start command. The download
		// then runs off the main thread, so waitFor polls for the installer's intent.
		Robolectric.buildService(DownloadFileService.class, start).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The saved file must be as long as the file the server serves.
		assertEquals(new File("stubs/server/files/wuye-update.apk").length(), new File(install[0].getData().getPath()).length());
	}

	@Test
	public void failedDownloadCanBeStartedAgain() {
		// Asks for a file the server does not have, so the download fails.
		Intent start = new Intent().putExtra("url", "http://" + System.getProperty("wuye.server") + "/files/none.apk")
				.putExtra("path", RuntimeEnvironment.getApplication().getCacheDir().getPath()).putExtra("fileName", "none.apk");
		ServiceController<DownloadFileService> service = Robolectric.buildService(DownloadFileService.class, start).create().startCommand(0, 1);
		waitToast("下载失败！");
		// Resetting makes the second wait need a new toast. startId 2 repeats the command on the
		// same service instance, which checks that a failed download can be started again.
		ShadowToast.reset();
		service.startCommand(0, 2);
		waitToast("下载失败！");
	}

	@Test
	public void updateRowSaysAlreadyNewest() {
		// The installed versionCode is set to 2 so the update check finds no newer version.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
		View center = myCenter(open(HomeGroupFragmentActivity.class));
		// The click is repeated on each poll, because an early click may come before the version
		// reply; each pass idles the looper, clicks, and reads the toast.
		waitFor(() -> {
			center.findViewById(R.id.ll_update).performClick();
			return "当前已是最新版本！".equals(toast());
		});
		// Besides the toast, no new-version mark and no dialog may appear.
		assertEquals(View.GONE, center.findViewById(R.id.new_version).getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
