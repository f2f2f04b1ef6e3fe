/*
 * Builds a four-tab screen. Four fragments are added to a list in the same order as tabTitles, and
 * the list and the titles go together into a ViewPagerAdapter on the pager. A TabPageIndicator is
 * then bound to the pager, and page changes go to WoShiJiePageListener, which holds this activity.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.adapter.ViewPagerAdapter;
import com.talnoro.wuye.ui.fragment.FragmentCleanVegetables;
import com.talnoro.wuye.ui.fragment.FragmentDishes;
import com.talnoro.wuye.ui.fragment.FragmentFavorite;
import com.talnoro.wuye.ui.fragment.FragmentScene;
import com.talnoro.wuye.ui.fragment.WoShiJiePageListener;
import com.talnoro.wuye.ui.indicator.TabPageIndicator;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品、想吃、净菜、现场四个标签页
 */
public class WoShiJieActivity extends BaseActivity{

	/**
	 * Matched by position to the fragments list, so title i labels fragment i.
	 */
	private String[] tabTitles = {"菜品", "想吃", "净菜", "现场"};
	private List fragments = new ArrayList();
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------WoShiJieActivity------>>");
		setContentView(R.layout.activity_wo_shi_jie);

		FragmentDishes fdishes = new FragmentDishes();//菜品
		FragmentFavorite ffavorite = new FragmentFavorite();//想吃
		FragmentCleanVegetables fclean = new FragmentCleanVegetables();//净菜
		FragmentScene fscene = new FragmentScene();//现场

		fragments.add(fdishes);
		fragments.add(ffavorite);
		fragments.add(fclean);
		fragments.add(fscene);
		
		pager  = (ViewPager)findViewById(R.id.pager);
		// With four pages, a limit of 3 keeps every page alive: from page 0, pages 1 to 3 stay
		// within the limit.
		pager.setOffscreenPageLimit(3);//设置滑动缓存的Fragment数
		
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		adapter.setFragmentsAndTitles(fragments, tabTitles);
		pager.setAdapter(adapter);
		
		TabPageIndicator tabPageIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		tabPageIndicator.setViewPager(pager);
		// Set on the indicator after setViewPager has bound the pager.
		tabPageIndicator.setOnPageChangeListener(new WoShiJiePageListener(this));
		// false switches to the first tab with no smooth scroll, after the listener is in place.
		pager.setCurrentItem(0, false);//初始化页面
	}
}
