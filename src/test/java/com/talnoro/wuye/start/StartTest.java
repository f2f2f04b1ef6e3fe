/*
 * Runs the launcher and the home screen under Robolectric. The first test leaves the startup
 * preferences untouched and gets the guide pager. The second writes isFirstRun false to those
 * preferences and gets the timed splash instead. The third builds the home activity directly to
 * check its four tab fragments, that the title follows the chosen tab, and that a second back
 * press exits.
 */
package com.talnoro.wuye.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.TestEnv;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.StartUpActivity;
import com.talnoro.wuye.ui.fragment.FragmentBusinessCenter;
import com.talnoro.wuye.ui.fragment.FragmentMyCenter;
import com.talnoro.wuye.ui.fragment.FragmentProperty;
import com.talnoro.wuye.ui.fragment.FragmentWoShiJie;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: guide pages on the first run, the splash later, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Returns the drawable resource the i-th indicator dot was created from, so the tests can tell
	 * the selected dot from the normal ones.
	 */
	private static int dot(StartUpActivity start, int i) {
		return shadowOf(((ViewGroup) start.findViewById(R.id.guide_pager_num)).getChildAt(i).getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstRunGuideDotsFollowPagerAndEnterOpensHome() {
		TestEnv.server();
		StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		ViewPager pager = (ViewPager) start.findViewById(R.id.guide_view);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(R.drawable.point_selected, dot(start, 0));
		// Moving to the last page must move the selected drawable from dot 0 to dot 3.
		pager.setCurrentItem(3);
		assertEquals(R.drawable.point_normal, dot(start, 0));
		assertEquals(R.drawable.point_selected, dot(start, 3));
		start.findViewById(R.id.btn_enter_app).performClick();
		assertEquals(HomeGroupFragmentActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void laterRunWaitsOneSecondThenHome() {
		TestEnv.server();
		// commit writes the flag synchronously, so the activity built next already sees a later
		// run.
		RuntimeEnvironment.getApplication().getSharedPreferences("startup", 0).edit().putBoolean("isFirstRun", false).commit();
		StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		assertNull(start.findViewById(R.id.guide_view));
		// Advances the main looper 900 ms with no start, then 200 ms more, so home must open after
		// 900 ms and no later than 1100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(HomeGroupFragmentActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeHasFourTabsSwitchesAndLeavesOnDoubleBack() {
		TestEnv.server();
		HomeGroupFragmentActivity home = Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
		assertEquals(4, tabs.getCount());
		assertTrue(tabs.getItem(0) instanceof FragmentProperty && tabs.getItem(1) instanceof FragmentWoShiJie
				&& tabs.getItem(2) instanceof FragmentBusinessCenter && tabs.getItem(3) instanceof FragmentMyCenter);
		TextView title = (TextView) home.findViewById(R.id.tv_title);
		assertEquals("首页", title.getText().toString());
		home.findViewById(R.id.radio_mycenter).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals("个人中心", title.getText().toString());
		home.findViewById(R.id.radio_businesscenter).performClick();
		assertEquals(2, pager.getCurrentItem());
		// The first back press does not finish the activity; only the second one does.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
