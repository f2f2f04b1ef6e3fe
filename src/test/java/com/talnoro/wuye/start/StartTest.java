package com.talnoro.wuye.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: guide pages or splash, then the home screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		TestEnv.server();
	}

	private static int backgroundRes(ImageView view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstRunShowsGuideAndEnterButtonOpensHome() {
		StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		ViewPager pager = (ViewPager) start.findViewById(R.id.guide_view);
		assertEquals(4, pager.getAdapter().getCount());
		ImageView firstDot = (ImageView) ((android.view.ViewGroup) start.findViewById(R.id.guide_pager_num)).getChildAt(0);
		ImageView lastDot = (ImageView) ((android.view.ViewGroup) start.findViewById(R.id.guide_pager_num)).getChildAt(3);
		assertEquals(R.drawable.point_selected, backgroundRes(firstDot));
		pager.setCurrentItem(3);
		assertEquals(R.drawable.point_normal, backgroundRes(firstDot));
		assertEquals(R.drawable.point_selected, backgroundRes(lastDot));
		start.findViewById(R.id.btn_enter_app).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(HomeGroupFragmentActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void laterRunWaitsOneSecondThenHome() {
		RuntimeEnvironment.getApplication().getSharedPreferences("startup", 0).edit().putBoolean("isFirstRun", false).commit();
		StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		assertNull(start.findViewById(R.id.guide_view));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(HomeGroupFragmentActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsFourTabsSwitchesAndLeavesOnDoubleBack() {
		HomeGroupFragmentActivity home = Robolectric.buildActivity(HomeGroupFragmentActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		android.support.v4.app.FragmentPagerAdapter tabs = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
		assertEquals(4, tabs.getCount());
		assertTrue(tabs.getItem(0) instanceof FragmentProperty);
		assertTrue(tabs.getItem(1) instanceof FragmentWoShiJie);
		assertTrue(tabs.getItem(2) instanceof FragmentBusinessCenter);
		assertTrue(tabs.getItem(3) instanceof FragmentMyCenter);
		TextView title = (TextView) home.findViewById(R.id.tv_title);
		assertEquals("首页", title.getText().toString());
		home.findViewById(R.id.radio_mycenter).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals("个人中心", title.getText().toString());
		home.findViewById(R.id.radio_businesscenter).performClick();
		assertEquals(2, pager.getCurrentItem());
		home.onBackPressed();
		assertTrue(!home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
