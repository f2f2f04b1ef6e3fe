package com.talnoro.wuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.BaseActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wuye.stub.StubServer;
import wuye.stub.device.MediaProviderStandIn;

/** Test plumbing: the back-end stand-in on a free loopback port, log-in, requests, screens and waiting. */
public final class TestEnv {
	private static StubServer server;

	private TestEnv() {
	}

	/** Starts the stand-in once per JVM and points the app's server setting at it; the device's media provider per test. */
	public static synchronized StubServer server() {
		// The media provider is set up on every call because each test has a new application. The
		// server is kept for the whole JVM.
		Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
		return start();
	}

	/** Starts the stand-in if none runs; needs no application, so a class's set-up may call it. */
	private static StubServer start() {
		// Not synchronized itself: server and freshServer hold the class lock when they call it.
		if (server == null) {
			try {
				// Port 0 lets the StubServer take a free port. The seed path is relative to the
				// working directory.
				server = new StubServer(new File("stubs/server/seed.json"), 0);
				server.start();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Set only when a server starts, so freshServer also changes the port the app uses.
			System.setProperty("wuye.server", "127.0.0.1:" + server.port());
		}
		return server;
	}

	/** A new stand-in from the seed, for a class whose checks read day totals that other classes add to. */
	public static synchronized StubServer freshServer() {
		// Stopping drops what earlier classes added. The new server reads the seed again.
		if (server != null) {
			server.stop();
			server = null;
		}
		return start();
	}

	/** Runs the main looper until the condition holds (replies arrive on background threads). */
	public static void waitFor(BooleanSupplier condition) {
		// The looper is idled before each check, so a condition that already holds returns without
		// sleeping. The limit is 15 s.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The pause gives background threads time to post their replies.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's clock run on, for steps the screens post with a delay. */
	public static void later(long millis) {
		// idleFor moves the looper's clock on, so delayed posts run without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static LoginActivity login(String phone) {
		return login(phone, -1);
	}

	/** Logs a phone in on the log-in screen as a user does, picking the company at that row if >= 0. */
	public static LoginActivity login(String phone, int pickCompany) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_phone, phone);
		click(login, R.id.tv_get_scode);
		// The code button is disabled once the code request has gone out. Only after that is
		// lastCode read.
		waitFor(() -> !login.findViewById(R.id.tv_get_scode).isEnabled());
		if (pickCompany >= 0) {
			click(login, R.id.iv_arrow);
			ListView companies = (ListView) login.findViewById(R.id.lv_company_choose);
			waitFor(() -> companies.getAdapter().getCount() > pickCompany);
			// The position is also passed as the id.
			companies.performItemClick(null, pickCompany, pickCompany);
			// Lets the screen's delayed steps after the pick run before the code is typed.
			later(150);
		}
		type(login, R.id.et_write_scode, server().lastCode(phone));
		click(login, R.id.tv_login);
		// Both must hold: the session names this phone and the screen is finishing. A session left
		// by another phone doesn't count.
		waitFor(() -> phone.equals(UserSessionManager.getInstance().getUserName()) && login.isFinishing());
		return login;
	}

	public static Map<String, Object> params(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		// kv must alternate name and value, with names as Strings. An odd count throws at kv[i +
		// 1].
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** Sends one request as the logged-in user through the app's request path and returns the reply. */
	public static ApiResponse call(String id, Map<String, Object> params, ParserConfig parser) {
		Object[] out = new Object[1];
		// A new BaseActivity is built on each call only to reach its request path.
		open(BaseActivity.class).sendRequestAsUser(id, params, parser, new RequestCallback() {
			public void onStart() {
			}

			public void onSuccess(ApiResponse response) {
				out[0] = response;
			}

			public void onFailure(Status status) {
				// A failure stores the Status message, so the assertion below fails with that
				// text.
				out[0] = status.message;
			}
		});
		waitFor(() -> out[0] != null);
		assertTrue(String.valueOf(out[0]), out[0] instanceof ApiResponse);
		return (ApiResponse) out[0];
	}

	/** One request as the logged-in user; the reply's payload as JSON. */
	public static JSONObject json(String id, Object... kv) throws JSONException {
		// The parser hands the reply text back unchanged, so data is the payload as a JSON string.
		return new JSONObject((String) call(id, params(kv), text -> text).data);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String toast() {
		// Gives "null" before any toast, so startsWith checks then fail instead of throwing.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Waits for a toast that starts with the text. */
	public static void waitToast(String text) {
		waitFor(() -> toast().startsWith(text));
	}

	public static void clickInLatestDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** The latest dialog, once it is one that holds the view (not, say, the log-in's loading dialog). */
	public static Dialog dialogWith(int id) {
		// Waits because the dialog may only appear after a reply arrives.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts a screen with int or string extras given as name, value pairs. */
	public static <T extends Activity> T open(Class<T> screen, Object... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			// Integers go in as int extras. Any other value is cast to String, so other types
			// throw ClassCastException.
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return open(screen, intent);
	}

	/** The next screen the activity started (a class, or an action for system screens). */
	public static Intent started(Activity a, Object expected) {
		// peek leaves the intent queued. getNextStartedActivity below removes it, so a later call
		// sees the next one.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		// A Class is compared by name. Any other expected value is compared with the action, which
		// is used when the intent names no component.
		assertEquals(expected instanceof Class ? ((Class<?>) expected).getName() : expected,
				next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
		return next;
	}

	/** Builds the screen that the given one started. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return open(type, started(from, type));
	}

	/** The list's adapter behind the pull-to-refresh header and footer. */
	public static ListAdapter adapter(AdapterView<?> view) {
		ListAdapter a = (ListAdapter) view.getAdapter();
		// With header or footer views the adapter is wrapped. Unwrapping keeps positions to data
		// rows only.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Rows the list shows. */
	public static List<Object> rows(AdapterView<?> list) {
		ListAdapter a = adapter(list);
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) {
			out.add(a.getItem(i));
		}
		return out;
	}

	/** Destroys and rebuilds each fragment's view twice while it stays attached, as a pager or the back stack may. */
	public static void rebuildViews(FragmentActivity screen) {
		FragmentManager fm = screen.getSupportFragmentManager();
		// A copy, because the transactions change the manager's list while it is walked. Entries
		// may be null.
		for (Fragment f : new ArrayList<>(fm.getFragments())) {
			for (int i = 0; f != null && i < 2; i++) {
				fm.beginTransaction().detach(f).commit();
				// Executed at once so each detach ends before the attach. Two rounds check that
				// views can be rebuilt more than once.
				fm.executePendingTransactions();
				fm.beginTransaction().attach(f).commit();
				fm.executePendingTransactions();
			}
		}
	}
}
