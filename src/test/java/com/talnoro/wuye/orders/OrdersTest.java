package com.talnoro.wuye.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Repair, cleaning and water orders: placing, cancelling, the lists, tracking and staff handling. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@Before
	public void setUp() {
		TestEnv.server();
	}

	/** Logs a seed user in through the login screen (phone, SMS code, the company the code reply locks in). */
	public static void login(String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		login.findViewById(R.id.tv_get_scode).performClick();
		TestEnv.waitFor(() -> TestEnv.server().lastCode(phone) != null && !((TextView) login.findViewById(R.id.et_company)).getText().toString().contains("必填"));
		((EditText) login.findViewById(R.id.et_write_scode)).setText(TestEnv.server().lastCode(phone));
		login.findViewById(R.id.tv_login).performClick();
		TestEnv.waitFor(() -> phone.equals(UserSessionManager.getInstance().getUserName()) && login.isFinishing());
	}

	@Test
	public void smoke() {
		login("13800000001");
		assertEquals(1, UserSessionManager.getInstance().getUserId());
	}
}
