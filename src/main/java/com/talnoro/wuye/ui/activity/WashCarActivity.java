/*
 * Shows a static screen titled 洗车 whose only action is the back button, handled by
 * WashCarClickListener; the lifecycle overrides only call the superclass.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.util.Logger;

// 洗车
public class WashCarActivity extends BaseActivity {

	// UI显示
	private TextView titleView;
	private ImageView backView;

	// 事件监听
	View.OnClickListener backListener = new WashCarClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike most screens here, this one is not added to ActivityManager.
		Logger.logInfo("------WashCarActivity------>>");

		setContentView(R.layout.activity_wash_car);

		// 初始化UI控件
		backView = (ImageView) findViewById(R.id.iv_back);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("洗车");

		// 绑定点击事件
		backView.setOnClickListener(backListener);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
