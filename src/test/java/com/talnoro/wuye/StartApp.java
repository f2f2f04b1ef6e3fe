/*
 * Launches the app in Robolectric the way a device launcher would, by resolving the manifest's
 * launcher activity and building it with the same intent. It then turns any ViewPager on that
 * screen page by page and clicks the enter button if there is one. Next it builds whichever
 * activity was started and prints that screen too. findPager and collect both walk the view tree
 * depth-first, and show prints one "[screen]" line per screen. Nothing is asserted.
 */
package com.talnoro.wuye;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: starts the app in Robolectric from the manifest's launcher, with the
 * back-end stand-in, pages through the first-run guide and prints each screen (Activity and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() {
		// The server is started first because it sets the app's server property, and that must
		// happen before any screen is built.
		TestEnv.server();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first launcher entry, so a manifest without one fails here with
		// IndexOutOfBoundsException.
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		String launcher = launchers.get(0).activityInfo.name;
		Activity activity;
		try {
			// setup() runs the activity through create, start and resume, so its decor view holds
			// laid-out content for show to read.
			activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		show(activity);
		ViewPager pager = findPager(activity.getWindow().getDecorView());
		if (pager != null) {
			// Page 0 was printed by the show call above, so the loop starts at 1; with three pages
			// it prints pages 1 and 2.
			for (int i = 1; i < pager.getAdapter().getCount(); i++) {
				pager.setCurrentItem(i);
				show(activity);
			}
			View enter = activity.findViewById(R.id.btn_enter_app);
			if (enter != null) {
				enter.performClick();
			}
		}
		// This consumes the recorded start, and it is null when nothing was started.
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			try {
				ActivityController<? extends Activity> home = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
				// The condition depends only on time, so this gives the new screen about 1.5 s of
				// looper work and replies before it is printed.
				long until = System.currentTimeMillis() + 1500;
				TestEnv.waitFor(() -> System.currentTimeMillis() > until);
				show(home.get());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static ViewPager findPager(View view) {
		if (view instanceof ViewPager) {
			return (ViewPager) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ViewPager found = findPager(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void show(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("[screen] " + activity.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// Returning here also skips the whole subtree, so texts under a hidden parent are never
		// printed.
		if (!view.isShown()) {
			return;
		}
		// Buttons and EditTexts are TextView subclasses, so their texts count too; empty texts are
		// left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
