package com.talnoro.wuye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

/** Log-in, log-out, site switch, my centre and the app update. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	public static final String STAFF = "13800000002";

	@Before
	public void setUp() {
		TestEnv.server();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static UserInfo dbRow(int uid) {
		UserInfoManager db = new UserInfoManager();
		db.openDatabase();
		UserInfo row = db.getUserInfoByUid(uid);
		db.closeDatabase();
		return row;
	}

	/** Logs a phone in on the log-in screen as a user does, picking the company at that row if >= 0. */
	public static LoginActivity logIn(String phone, int pickCompany) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_phone, phone);
		login.findViewById(R.id.tv_get_scode).performClick();
		TestEnv.waitFor(() -> !login.findViewById(R.id.tv_get_scode).isEnabled());
		if (pickCompany >= 0) {
			login.findViewById(R.id.iv_arrow).performClick();
			ListView companies = (ListView) login.findViewById(R.id.lv_company_choose);
			TestEnv.waitFor(() -> companies.getAdapter().getCount() > pickCompany);
			companies.performItemClick(null, pickCompany, pickCompany);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		}
		type(login, R.id.et_write_scode, TestEnv.server().lastCode(phone));
		login.findViewById(R.id.tv_login).performClick();
		TestEnv.waitFor(login::isFinishing);
		return login;
	}

	static View myCenter(HomeGroupFragmentActivity home) {
		return ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter()).getItem(3).getView();
	}

	@Test
	public void newUserPicksCompanyLogsInAndMyCentreHearsIt() {
		HomeGroupFragmentActivity home = Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get();
		View center = myCenter(home);
		center.findViewById(R.id.tv_login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		LoginActivity login = logIn("13900001234", 1);
		assertEquals("云帆商务中心", text(login.getWindow().getDecorView(), R.id.et_company));
		UserSessionManager session = UserSessionManager.getInstance();
		assertEquals("13900001234", session.getUserName());
		assertEquals(2, session.getCompanyId());
		assertEquals("13900001234", dbRow(session.getUserId()).getMobile());
		assertEquals(2, dbRow(session.getUserId()).getCompanyId().intValue());
		TestEnv.waitFor(() -> center.findViewById(R.id.tv_login).getVisibility() == View.GONE);
		assertEquals("13900001234", text(center, R.id.tv_phone));
	}

	@Test
	public void logInChecksAndRefusedCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_get_scode).performClick();
		assertEquals("手机号码不能为空!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_phone, STAFF);
		login.findViewById(R.id.tv_login).performClick();
		assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_write_scode, "1234");
		login.findViewById(R.id.tv_login).performClick();
		assertEquals("请选择公司!", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.tv_get_scode).performClick();
		TestEnv.waitFor(() -> "星海科技园".equals(text(login.getWindow().getDecorView(), R.id.et_company)));
		type(login, R.id.et_write_scode, "000000");
		login.findViewById(R.id.tv_login).performClick();
		TestEnv.waitFor(() -> "登录失败!请重试!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertTrue(UserSessionManager.getInstance().getUserId() <= 0);
	}

	@Test
	public void staffSwitchesSiteThenLogsOut() {
		logIn(STAFF, -1);
		int uid = UserSessionManager.getInstance().getUserId();
		assertEquals("1,2,3,4,5,6,7,8,11,12", dbRow(uid).getRoles());
		GroundSelectActivity ground = Robolectric.buildActivity(GroundSelectActivity.class).setup().get();
		ListView list = (ListView) ground.findViewById(R.id.lv_listview);
		TestEnv.waitFor(() -> list.getAdapter().getCount() == 2);
		list.getAdapter().getView(1, null, list).performClick();
		ground.findViewById(R.id.tv_sure).performClick();
		TestEnv.waitFor(ground::isFinishing);
		assertEquals(2, UserSessionManager.getInstance().getCompanyId());
		assertEquals(2, dbRow(uid).getCompanyId().intValue());
		assertEquals("", dbRow(uid).getRoles());

		View center = myCenter(Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get());
		center.findViewById(R.id.tv_exit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(UserSessionManager.getInstance().getUserId() < 0);
		assertEquals(View.VISIBLE, center.findViewById(R.id.tv_login).getVisibility());
	}

	@Test
	public void myCentreBadgeCacheAndAboutUs() throws Exception {
		logIn(STAFF, -1);
		File cache = WUYEApplication.getDiskCacheDir(RuntimeEnvironment.getApplication(), "images");
		try (FileOutputStream out = new FileOutputStream(new File(cache, "big"))) {
			out.write(new byte[3 * 1024 * 1024 / 2]);
		}
		HomeGroupFragmentActivity home = Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get();
		View center = myCenter(home);
		TestEnv.waitFor(() -> center.findViewById(R.id.iv_smallred).getVisibility() == View.VISIBLE);
		assertTrue(Integer.parseInt(text(center, R.id.iv_smallred)) > 0);
		TestEnv.waitFor(() -> "清理缓存(1.5MB)".equals(text(center, R.id.tv_cache_size)));
		center.findViewById(R.id.ll_clear_cache).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
		TestEnv.waitFor(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("清理缓存", text(center, R.id.tv_cache_size));
		assertFalse(new File(cache, "big").exists());

		center.findViewById(R.id.ll_about_us).performClick();
		AboutUsActivity us = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("版本号：1.0", text(us.getWindow().getDecorView(), R.id.tv_version_code));
		us.findViewById(R.id.tv_web).performClick();
		Intent web = shadowOf(us).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.property-portal.example/site/index.html", web.getDataString());
	}

	@Test
	public void updateDownloadsTheNewVersionAndHandsItToTheInstaller() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup();
		TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本1.1.0", text(dialog.getWindow().getDecorView(), R.id.tv_version_num));
		dialog.findViewById(R.id.tv_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadFileService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(DownloadFileService.class, start).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		TestEnv.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(new File("stubs/server/files/wuye-update.apk").length(), new File(install[0].getData().getPath()).length());
	}

	@Test
	public void updateRowSaysAlreadyNewest() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
		View center = myCenter(Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get());
		TestEnv.waitFor(() -> {
			center.findViewById(R.id.ll_update).performClick();
			return "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast());
		});
		assertEquals(View.GONE, center.findViewById(R.id.new_version).getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
