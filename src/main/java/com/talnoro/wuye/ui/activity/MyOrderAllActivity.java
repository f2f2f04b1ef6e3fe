/*
 * Shows the user's orders as three swipeable pages whose titles come from the titles array and
 * whose fragments are built in onCreate. The radio buttons and the pager are kept in step by
 * selectTab, which restyles all three buttons and moves the pager. initUI sets up the views, and
 * the listeners it attaches are handed this activity. switchTab is the static route by which
 * same-package classes reach the private selectTab.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.adapter.ViewPagerAdapter;
import com.talnoro.wuye.ui.fragment.FragmentMyOrderNoPay;
import com.talnoro.wuye.ui.fragment.FragmentMyVegOrderList;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * 
 */
public class MyOrderAllActivity extends BaseActivity{


	private ImageView backButton;
	private TextView titleView;

	/**
	 * All three buttons are restyled together in selectTab, so exactly one shows the selected
	 * background and white text.
	 */
	private RadioButton noGetButton,noPayButton,finishButton;
	RadioGroup radioGroup;
	private ViewPager viewPager;

	/**
	 * Index-aligned with fragments and with the setCurrentItem indices 0, 1 and 2 in selectTab, so
	 * reordering one of them requires reordering the others.
	 */
	private String[] titles={"未消费","待付款","已完成"};
	/**
	 * Raw list of fragments in page order; it must be filled before initUI hands it to the
	 * adapter.
	 */
	private List fragments=new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);

		Logger.logInfo("------MyOrderAllActivity------>>");
		setContentView(R.layout.activity_my_order_all);

		// Pages 0 and 2 use the same fragment class, told apart only by the int passed in, while
		// page 1 uses its own class.
		fragments.add(new FragmentMyVegOrderList(301));
		fragments.add(new FragmentMyOrderNoPay());

		fragments.add(new FragmentMyVegOrderList(303));

		// Runs only after all three fragments are added, because the adapter receives the list
		// here.
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 初始化UI
	 */
	private void initUI(){
		titleView=(TextView)findViewById(R.id.tv_title);
		titleView.setText("我的订单");
		backButton= (ImageView)findViewById(R.id.iv_back);
		// backClickListener is a field initializer, so it already exists when onCreate runs.
		backButton.setOnClickListener(backClickListener);

		radioGroup=(RadioGroup) findViewById(R.id.radioGroups);
		noGetButton=(RadioButton)findViewById(R.id.radio_noget);
		noPayButton=(RadioButton)findViewById(R.id.radio_nopay);
		finishButton=(RadioButton)findViewById(R.id.radio_finish);

		//tab切换功能
		viewPager=(ViewPager)findViewById(R.id.pager);

		// With three pages, a limit of 2 keeps every page alive off screen, so switching tabs does
		// not rebuild fragments.
		viewPager.setOffscreenPageLimit(2);

		ViewPagerAdapter adapter=new ViewPagerAdapter(getSupportFragmentManager());
		adapter.setFragmentsAndTitles(fragments, titles);
		viewPager.setAdapter(adapter);
		
		// The first tab is styled before any listener is attached, so this initial selection never
		// goes through the listeners.
		selectTab(R.id.radio_noget);	//刚开始时为“未消费”模式

		radioGroup.setOnCheckedChangeListener(new MyOrderAllCheckedChangeListener(this));	//监听RadioButton
		viewPager.setOnPageChangeListener(new MyOrderAllPageChangeListener(this));			//监听设置ViewPager滑动监听器
	}


	/**
	 * 选择未消费/待付款/已完成的tab
	 */
	private void selectTab(int checkedId){
		// Each case sets the background and text colour of all three buttons and then jumps the
		// pager without animation; an unknown id changes nothing.
		switch (checkedId) {
		case R.id.radio_noget:
			noGetButton.setBackgroundResource(R.drawable.bg_not_spending_selected);
			noPayButton.setBackgroundResource(R.drawable.bg_wire_middle);
			finishButton.setBackgroundResource(R.drawable.bg_wire_right);
			noGetButton.setTextColor(getResources().getColor(R.color.white));
			noPayButton.setTextColor(getResources().getColor(R.color.bg_green));
			finishButton.setTextColor(getResources().getColor(R.color.bg_green));
			viewPager.setCurrentItem(0, false);
			break;

		case R.id.radio_nopay:
			noGetButton.setBackgroundResource(R.drawable.bg_wire_left);
			noPayButton.setBackgroundResource(R.drawable.bg_confirm_selected);
			finishButton.setBackgroundResource(R.drawable.bg_wire_right);
			noGetButton.setTextColor(getResources().getColor(R.color.bg_green));
			noPayButton.setTextColor(getResources().getColor(R.color.white));
			finishButton.setTextColor(getResources().getColor(R.color.bg_green));
			viewPager.setCurrentItem(1, false);
			break;

		case R.id.radio_finish:
			noGetButton.setBackgroundResource(R.drawable.bg_wire_left);
			noPayButton.setBackgroundResource(R.drawable.bg_wire_middle);
			finishButton.setBackgroundResource(R.drawable.bg_completed_selected);
			noGetButton.setTextColor(getResources().getColor(R.color.bg_green));
			noPayButton.setTextColor(getResources().getColor(R.color.bg_green));
			finishButton.setTextColor(getResources().getColor(R.color.white));
			viewPager.setCurrentItem(2, false);
			break;

		default:
			break;
		}
	}

	/**
	 * 供监听器切换tab
	 */
	static void switchTab(MyOrderAllActivity activity, int checkedId) {
		// The static wrapper exists because selectTab is private; it gives same-package classes a
		// way to drive the tab switch.
		activity.selectTab(checkedId);
	}

	/**
	 * Back
	 */
	View.OnClickListener backClickListener = new MyOrderAllBackClickListener(this);
}
