/*
 * Launch screen that uses a stored flag to choose between a one-time guide and a short splash. On
 * first run it writes the flag as false and builds one page per guide slot, the last being an
 * inflated layout with an enter button. It also builds a matching row of dot indicators and wires
 * a pager adapter and GuidePageChangeListener, which reads pointViews. On later runs it shows the
 * splash layout and posts a delayed message to StartUpHandler. navigateToMain opens the home
 * activity and finishes this one.
 */
package com.talnoro.wuye.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.config.DensityUtils;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

public class StartUpActivity extends Activity{

	private ViewPager guideViewPager;
	private ViewGroup pageNumLayout;
	/**
	 * 引导界面图片
	 */
	private int[] guideImages;
	/**
	 * 每个图片展示界面view
	 */
	View[] guidePages;
	/**
	 * 页码背景
	 */
	ImageView[] pointViews;
	
	private final int startupCode=1; // 启动标识
	
	private Handler handler = new StartUpHandler(this);
	
	// 进入主界面
	static void navigateToMain(StartUpActivity activity) {
		activity.startActivity(new Intent(activity, HomeGroupFragmentActivity.class));
		activity.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StatConfig.setAppKey(this, "YOUR_MTA_APP_KEY");  
        StatService.trackCustomEvent(this, "onCreate", "");
        
		// Must run before any setContentView below, because Android rejects window feature
		// requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏主题栏
		SharedPreferences sp = this.getSharedPreferences("startup", MODE_PRIVATE);
		boolean isFirstRun = sp.getBoolean("isFirstRun", true);
		if (isFirstRun == true) { // 第一次运行
			Editor editor = sp.edit();
			// The flag is committed synchronously before the guide is built, so the guide appears
			// at most once, even if the user leaves without tapping enter.
			editor.putBoolean("isFirstRun", false);
			editor.commit();

			setContentView(R.layout.activity_guide_view);

			guideViewPager = (ViewPager) findViewById(R.id.guide_view);
			pageNumLayout = (ViewGroup) findViewById(R.id.guide_pager_num);

			// 图片列表
			guideImages = new int[] { R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03, R.drawable.guide_04 };
			// 循环添加图片到页面集合
			guidePages = new View[guideImages.length];
			for (int i = 0; i < guidePages.length; i++) {
				// The last slot gets the enter layout instead of an image, so with four slots the
				// user sees three picture pages and then the button page.
				if (i == guidePages.length - 1) { // 在引导视图中动态添加按钮
					View enterGuideView = LayoutInflater.from(this).inflate(R.layout.activity_enter_app, null);
					TextView btnText = (TextView) enterGuideView.findViewById(R.id.btn_enter_app);
					btnText.setOnClickListener(new StartUpClickListener(this));
					guidePages[i] = enterGuideView;
				} else {
					ImageView imageView = new ImageView(this);
					imageView.setBackgroundResource(guideImages[i]);
					guidePages[i] = imageView;
				}
			}
			// 定义装载页码小圆点的盘子
			pointViews = new ImageView[guideImages.length];
			// 导航圆点页码
			for (int i = 0; i < pointViews.length; i++) {
				ImageView imageView = new ImageView(this);
				// Each dot is a 16dp square converted to pixels, while the horizontal padding of 8
				// is in raw pixels.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(this, 16.0F), DensityUtils.dip2px(this, 16.0F)));
				imageView.setPadding(8, 0, 8, 0);
				pointViews[i] = imageView;

				// Dot 0 starts selected to match setCurrentItem(0) below, since the change
				// listener repaints only when a selection changes.
				if (i == 0) {
					pointViews[i].setBackgroundResource(R.drawable.point_selected);
				} else {
					pointViews[i].setBackgroundResource(R.drawable.point_normal);
				}
				pageNumLayout.addView(imageView);
			}

			// 数据适配器
			PagerAdapter pagerAdapter = new GuidePagerAdapter(this, (byte) 0);
			guideViewPager.setAdapter(pagerAdapter);
			guideViewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
			guideViewPager.setCurrentItem(0); // 页面选择显示为第一个
		} else {
			setContentView(R.layout.activity_start_up);
			// The message carries startupCode 1; StartUpHandler decides what happens after the
			// 1000 ms delay.
			Message msg = handler.obtainMessage(startupCode);
			handler.sendMessageDelayed(msg, 1000L);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Closes the page-visit span that onResume opens in the statistics service.
		StatService.trackEndPage(this, "StartUpActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.trackBeginPage(this, "StartUpActivity");
	}
}
