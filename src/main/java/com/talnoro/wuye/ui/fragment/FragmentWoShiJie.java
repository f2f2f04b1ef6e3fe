/*
 * Hosts four child fragments in a ViewPager with a tab indicator. Titles and fragments are matched
 * by position: dishes, favorites, clean vegetables, live scene. The pages go through the child
 * fragment manager, and the indicator is bound to the pager and given a WoShiJiePageListener for
 * page changes.
 */
package com.talnoro.wuye.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.adapter.ViewPagerAdapter;
import com.talnoro.wuye.ui.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentWoShiJie extends BaseFragment {

	private ViewPager pager;
	private String[] tabTitles = new String[] { "菜品", "想吃", "净菜", "现场" };
	/**
	 * Refilled on every onCreateView, so it always holds one fragment per title.
	 */
	private List fragments = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		View view = inflater
				.inflate(R.layout.activity_wo_shi_jie, null);
		
		FragmentDishes dishesFragment = new FragmentDishes();
		FragmentFavorite favoriteFragment = new FragmentFavorite();
		FragmentCleanVegetables cleanVegetablesFragment = new FragmentCleanVegetables();
		FragmentScene sceneFragment = new FragmentScene();
		// Clearing first stops fragments from an earlier view creation from staying in the list.
		fragments.clear();
		fragments.add(dishesFragment);
		fragments.add(favoriteFragment);
		fragments.add(cleanVegetablesFragment);
		fragments.add(sceneFragment);
		pager = (ViewPager) view.findViewById(R.id.pager);
		// A limit of 3 keeps every other page alive around any selected one, so with four pages
		// none is torn down while swiping.
		pager.setOffscreenPageLimit(3);
		// The child fragment manager ties the page fragments to this fragment.
		ViewPagerAdapter  adapter = new ViewPagerAdapter (getChildFragmentManager());
		adapter.setFragmentsAndTitles(fragments, tabTitles);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) view
				.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new WoShiJiePageListener (this));
		// Passing false jumps to the first tab without a scroll animation.
		pager.setCurrentItem(0, false);

		return view;
	}

}
