/*
 * Shows the property-service screen, with a notice bar over eight service tiles. onCreate binds
 * the views, gives all of them one shared click listener, and hides the notice bar. It then asks
 * for page 1, with one row, of the notice list for the current user and company, with
 * PropertyDataCallback holding this activity. showMessage shows the first notice's title, or hides
 * the bar for an empty list. startWithAnimation plays a scale-down animation on a view and, 400 ms
 * later, runs LoginCheckStarter with the target class and index.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnoro.wuye.R;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.BulletinImage;
import com.talnoro.wuye.model.parser.BulletinListParser;
import com.talnoro.wuye.ui.fragment.LoginCheckStarter;
import com.talnoro.wuye.ui.fragment.PropertyDataCallback;
import com.talnoro.wuye.ui.widget.MarqueeTextView;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物业服务页面
 */
public class PropertyActivity extends BaseActivity{

	private MarqueeTextView messageText;
	private LinearLayout messageLayout;
	RelativeLayout visitorLayout, washCarLayout, noticeLayout;
	RelativeLayout sendWaterLayout, clearLayout, contactPropertyLayout;
	RelativeLayout maintenanceLayout, mealsLayout;
	/**
	 * Set by showMessage to the first list item; it stays null until a non-empty list arrives.
	 */
	BulletinImage latestNotice;
	int currentIndex = -1;
	
	/**
	 * Built at field initialisation, before onCreate binds any view, and shared by all nine
	 * clickable views, so it must tell the views apart itself.
	 */
	private View.OnClickListener clickListener = new PropertyClickListener(this);

	//播放缩小动画，400毫秒后再打开目标页面
	static void startWithAnimation(PropertyActivity activity, View view, Class cls, int index){
		view.clearAnimation();
		view.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_scale_down));
		new Handler().postDelayed(new LoginCheckStarter(activity, cls, index), 400L);
	}

	/**
	 * Only index 0 is read, and it is cast to BulletinImage. For example, a list of three notices
	 * shows just the first one's title, and an empty list hides the bar. A null list would throw
	 * on size().
	 */
	public final void showMessage(List list){
		if(list.size() > 0){
			messageLayout.setVisibility(View.VISIBLE);
			latestNotice = (BulletinImage)list.get(0);
			messageText.setText(latestNotice.title);
		}else{
			messageLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------PropertyActivity------>>");
		setContentView(R.layout.activity_property);
		
		messageText = (MarqueeTextView) findViewById(R.id.tv_message);
		messageLayout = (LinearLayout) findViewById(R.id.ll_message);
		// The bar stays hidden until showMessage gets a non-empty list.
		messageLayout.setVisibility(View.GONE);	
		visitorLayout = (RelativeLayout) findViewById(R.id.rl_visitor);
		washCarLayout = (RelativeLayout) findViewById(R.id.rl_wash_car);
		noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice);
		sendWaterLayout = (RelativeLayout) findViewById(R.id.rl_send_water);
		clearLayout = (RelativeLayout) findViewById(R.id.rl_clear);
		contactPropertyLayout = (RelativeLayout) findViewById(R.id.rl_contact_property);
		maintenanceLayout = (RelativeLayout) findViewById(R.id.rl_maintenance);
		mealsLayout = (RelativeLayout) findViewById(R.id.rl_meals);
		
		messageLayout.setOnClickListener(clickListener);
		visitorLayout.setOnClickListener(clickListener);
		washCarLayout.setOnClickListener(clickListener);
		noticeLayout.setOnClickListener(clickListener);
		sendWaterLayout.setOnClickListener(clickListener);
		clearLayout.setOnClickListener(clickListener);
		contactPropertyLayout.setOnClickListener(clickListener);
		maintenanceLayout.setOnClickListener(clickListener);
		mealsLayout.setOnClickListener(clickListener);
		
		//获取物业公告（显示最新一条）
		Map noticeParams = new HashMap();
		noticeParams.put("iUserId", UserSessionManager.getInstance().getUserId());
		noticeParams.put("iCompany", UserSessionManager.getInstance().getCompanyId());
		// With page 1 and rows 1, the request asks for a single notice.
		noticeParams.put("page", 1);
		noticeParams.put("rows", 1);
		// The result comes back through PropertyDataCallback, which holds this activity.
		sendRequest("p_api_noticeList", new ApiRequestParams(null, null, null), noticeParams, BulletinListParser.create(), new PropertyDataCallback(this));
	}
}
