/*
 * Tabbed order list. The type and permission extras configure four FragmentCleanWaterOrderList
 * pages that differ only in their third argument, shown in a ViewPager with a TabPageIndicator
 * titled by tabTitles. Types 2 and 25 each set their own title, and page changes go to a listener
 * built with the activity.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.adapter.ViewPagerAdapter;
import com.talnoro.wuye.ui.fragment.FragmentCleanWaterOrderList;
import com.talnoro.wuye.ui.indicator.TabPageIndicator;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CleanWaterOrderListActivity  extends BaseActivity{

	private ViewPager pager;
	private ImageView backImage;
	private TextView titleText;
	/**
	 * Index i titles fragments[i], so these four titles and the four adds below must stay in the
	 * same order.
	 */
	private String[] tabTitles = {"全部", "未处理", "进行中", "已完成"};
	private List fragments = new ArrayList();
	private int type;
	private int permission;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityManager.getInstance().addActivity(this);
		
		Logger.logInfo("------CleanWaterOrderListActivity------>>");
		
		setContentView(R.layout.activity_clean_water_orderlist);
		
		type = this.getIntent().getExtras().getInt("type");
		permission = this.getIntent().getExtras().getInt("permission");
		
		// Each tab gets its own third argument: -1 for the 全部 tab, then 11, 12 and 14 for the next
		// three in order.
		FragmentCleanWaterOrderList allFragment = new FragmentCleanWaterOrderList(type, permission, -1);
		FragmentCleanWaterOrderList untreatedFragment = new FragmentCleanWaterOrderList(type, permission, 11);
		FragmentCleanWaterOrderList inProgressFragment = new FragmentCleanWaterOrderList(type, permission, 12);
		FragmentCleanWaterOrderList doneFragment = new FragmentCleanWaterOrderList(type, permission, 14);
		
		fragments.add(allFragment);
		fragments.add(untreatedFragment);
		fragments.add(inProgressFragment);
		fragments.add(doneFragment);
		
		backImage = (ImageView) findViewById(R.id.iv_back);
		backImage.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tv_title);
		
		switch(type){
			case 2:
				titleText.setText("送水订单");
				break;
			case 25:
				titleText.setText("清洁订单");
				break;
			// Any other type keeps whatever title the layout gives tv_title.
			default:
				break;
		}
		
		backImage.setOnClickListener(clickListener);
		pager = (ViewPager) findViewById(R.id.pager);
		// With four pages, a limit of 3 keeps every page alive from any position; from page 0,
		// pages 1 to 3 are retained, so switching tabs does not rebuild the fragments.
		pager.setOffscreenPageLimit(3);
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		adapter.setFragmentsAndTitles(fragments, tabTitles);
		pager.setAdapter(adapter);
		
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		
		indicator.setOnPageChangeListener(new CleanWaterOrderListPageListener(this));
		
		// Opens on the first tab without a scroll animation.
		pager.setCurrentItem(0, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	View.OnClickListener clickListener = new CleanWaterOrderListClickListener(this);
}
