/*
 * Builds the property home screen: a notice strip that starts hidden, plus eight service tiles.
 * The strip and the tiles share one PropertyClickListener. onCreateView wires the views and calls
 * loadNotice, which asks p_api_noticeList for one notice for the current user and company. The
 * reply goes to a PropertyDataCallback, and showNotice applies a list of notices to the strip.
 * openTarget plays a scale-down animation on the tapped view and posts a LoginCheckStarter
 * carrying the target class and index. A receiver for bulletin-sent and login broadcasts stays
 * registered from onAttach until onDetach.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.BulletinImage;
import com.talnoro.wuye.model.parser.BulletinListParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.widget.MarqueeTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentProperty extends BaseFragment {

	private PropertyRefreshReceiver bulletinReceiver;
	private MarqueeTextView marqueeMessage;
	RelativeLayout visitorLayout;
	RelativeLayout noticeLayout;
	RelativeLayout washCarLayout;
	RelativeLayout contactPropertyLayout;
	RelativeLayout maintenanceLayout;
	RelativeLayout sendWaterLayout;
	RelativeLayout clearLayout;
	RelativeLayout mealsLayout;
	/**
	 * Holds the notice last shown, which is the first item of a non-empty list. It keeps its old
	 * value when an empty list hides the strip.
	 */
	BulletinImage notice;

	int selectedIndex = -1;
	private LinearLayout messageLayout;

	private View.OnClickListener clickListener = new PropertyClickListener(this);

	/**
	 * 播放缩放动画，400毫秒后再执行跳转
	 */
	void openTarget(View view, Class cls, int index) {
		// Cancels any animation still running on the view before the scale-down animation is
		// attached.
		view.clearAnimation();
		view.setAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.window_scale_down));
		// The Handler is bound to the calling thread's looper. The LoginCheckStarter runs 400 ms
		// later with the class and index it was given.
		new Handler().postDelayed(new LoginCheckStarter(this, cls, index), 400L);
	}

	/**
	 * 加载主页通告
	 */
	final void loadNotice() {
		ApiRequestParams params = new ApiRequestParams(null, null, null);
		Map<String, Object> ps = new HashMap<String, Object>();
		// The notice query is scoped to the logged-in user and company read from the session at
		// call time.
		ps.put("iUserId", UserSessionManager.getInstance().getUserId());
		ps.put("iCompany", UserSessionManager.getInstance().getCompanyId());
		// Page 1 with one row asks for a single notice, which matches showNotice reading only item
		// 0.
		ps.put("page", 1);
		ps.put("rows", 1);
		sendRequest("p_api_noticeList", params, ps,
				BulletinListParser.create(), new PropertyDataCallback(this));
	}

	/**
	 * 显示通告
	 * 
	 * @param data
	 */
	protected final void showNotice(List data) {
		// data must not be null. An empty list hides the strip and leaves notice unchanged.
		if (data.size() > 0) {
			messageLayout.setVisibility(View.VISIBLE);
			notice = (BulletinImage) data.get(0);
			marqueeMessage.setText(notice.content);

		} else {
			messageLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		bulletinReceiver = new PropertyRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talnoro.wuye.SendBulletinActivity.action.SEND_BULLETIN");
		filter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");
		activity.registerReceiver(bulletinReceiver, filter);
		// The receiver is created on every attach and removed in onDetach.
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.activity_property, null);
		marqueeMessage = (MarqueeTextView) view.findViewById(R.id.tv_message);

		messageLayout = (LinearLayout) view.findViewById(R.id.ll_message);

		// The strip stays hidden until showNotice receives at least one notice.
		messageLayout.setVisibility(View.GONE);

		visitorLayout = (RelativeLayout) view
				.findViewById(R.id.rl_visitor);
		washCarLayout = (RelativeLayout) view
				.findViewById(R.id.rl_wash_car);
		noticeLayout = (RelativeLayout) view.findViewById(R.id.rl_notice);
		sendWaterLayout = (RelativeLayout) view.findViewById(R.id.rl_send_water);
		clearLayout = (RelativeLayout ) view.findViewById(R.id.rl_clear);
		contactPropertyLayout = (RelativeLayout ) view
				.findViewById(R.id.rl_contact_property);
		maintenanceLayout = (RelativeLayout ) view
				.findViewById(R.id.rl_maintenance);
		mealsLayout = (RelativeLayout ) view.findViewById(R.id.rl_meals);
		// The strip is clickable as well and shares the listener with the eight tiles.
		messageLayout.setOnClickListener(clickListener);
		visitorLayout.setOnClickListener(clickListener);
		washCarLayout.setOnClickListener(clickListener);
		noticeLayout.setOnClickListener(clickListener);
		sendWaterLayout.setOnClickListener(clickListener);
		clearLayout.setOnClickListener(clickListener);
		contactPropertyLayout.setOnClickListener(clickListener);
		maintenanceLayout.setOnClickListener(clickListener);
		mealsLayout.setOnClickListener(clickListener);
		// The notice is requested on every view creation, so rebuilding the view fetches it again.
		loadNotice();
		return view;
	}

	@Override
	public void onDetach() {
		getActivity().unregisterReceiver(bulletinReceiver);
		super.onDetach();
	}
}
