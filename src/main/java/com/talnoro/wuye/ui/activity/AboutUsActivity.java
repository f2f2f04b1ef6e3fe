/*
 * Shows the about screen: a fixed title, a version label taken from the application's version
 * name, and click handlers for the back button and the website text, both built with this
 * activity.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.util.Logger;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private TextView versionView;
	private TextView websiteView;
	String websiteUrl = "http://www.property-portal.example/site/index.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logInfo("------AboutUsActivity------>>");

		// The layout must be set before the findViewById calls below, otherwise they return null.
		setContentView(R.layout.activity_about_us);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		versionView = (TextView) findViewById(R.id.tv_version_code);
		websiteView = (TextView) findViewById(R.id.tv_web);

		websiteView.setOnClickListener(new AboutUsLinkClickListener(this));

		titleView.setText("关于我们");
		// The label is the fixed prefix followed by whatever version name the application reports
		// for this context.
		versionView.setText("版本号：" + WUYEApplication.getVersionName(this));
 
		backButton.setOnClickListener(new AboutUsClickListener(this));
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
