/*
 * Menu screen titled 我的工作 with four entry rows and a back arrow. onCreate binds them and attaches
 * one shared listener, built with the activity, to all five views, so that listener alone handles
 * every click on this screen.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

public class CleanVegManageActivity extends BaseActivity{

	private TextView titleText;
	private ImageView backImage;
	private LinearLayout yanzhengLayout;
	private LinearLayout orderLayout;
	private LinearLayout commentLayout;
	private LinearLayout wanteatLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityManager.getInstance().addActivity(this);
		
		Logger.logInfo("------CleanVegManageActivity------>>");
		
		setContentView(R.layout.activity_my_work);
		
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("我的工作");
		backImage = (ImageView) findViewById(R.id.iv_back);
		backImage.setOnClickListener(clickListener);
		yanzhengLayout = (LinearLayout) findViewById(R.id.ll_yanzheng);
		orderLayout = (LinearLayout) findViewById(R.id.ll_order);
		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		wanteatLayout = (LinearLayout) findViewById(R.id.ll_wanteat);
		
		// Each row gets the same listener instance as the back arrow; only the View argument
		// passed to it tells the clicks apart.
		yanzhengLayout.setOnClickListener(clickListener);
		orderLayout.setOnClickListener(clickListener);
		commentLayout.setOnClickListener(clickListener);
		wanteatLayout.setOnClickListener(clickListener);
	}

	/**
	 * Neither onPause nor onResume does any work beyond the base class.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener clickListener = new CleanVegManageClickListener(this);
}
