/*
 * Lists orders in pages of 15, filtered by the date range, search text and menu id passed in the
 * intent, and by an optional spend state. refreshState is a bit set: 8 marks a refresh and 0x10
 * marks a load-more. startLoad reads it to choose the page and send the request. showOrders
 * replaces or appends the adapter's rows according to the same bits. restoreUi stops both list
 * indicators and clears the bits. The static helpers let same-package classes such as the
 * listeners and callback act on the activity's fields.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.bean.type.AdminOrderType;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.OrderDetailAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 * 
 */
public class OrderDetailActivity extends BaseActivity {

	private ImageView backButton;
	ImageView rightButton;
	private TextView titleView;
	ImageView shadowView;
	LinearLayout popLayout;

	private TextView getTabView;
	private TextView noGetTabView;
	private TextView allTabView;

	private String beginDate;	// 开始时间
	private String endDate;		// 结束时间
	private String searchText;	// 搜索条件
	private int menuId;	// 项目id
	private String menuName;

	/**
	 * Sent as null when it is -1, so the request then carries no spend filter.
	 */
	int spendType = -1;	// 消费状态，-1 表示全部
	/**
	 * 1-based page index; a refresh resets it to 1 and a load-more increments it.
	 */
	int page;
	OrderDetailAdapter adapter;

	/**
	 * 0 means idle; restoreUi always resets it to 0, so each new load must set a bit first.
	 */
	protected int refreshState = 0;

	private RefreshListView listView;
	protected RefreshListener refreshListener = new OrderDetailRefreshListener(this);

	boolean popupShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------OrderDetailActivity------>>");
		
		setContentView(R.layout.activity_order_userdetail);
		showProgress();

		Bundle extras = getIntent().getExtras();
		beginDate = extras.getString("sBegin");
		endDate = extras.getString("sEnd");
		searchText = extras.getString("sSearch");
		// A missing "iMenuId" reads as 0, which requestOrders sends as null.
		menuId = extras.getInt("iMenuId");
		menuName = extras.getString("sName");
		backButton= (ImageView)findViewById(R.id.iv_back);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		titleView=(TextView)findViewById(R.id.tv_title);
		titleView.setText(menuName);
		// Starts with the history icon; showPopup and hidePopup later swap it for the selected and
		// normal classify icons.
		rightButton.setImageResource(R.drawable.icon_history);
		shadowView = (ImageView) findViewById(R.id.iv_shadow);
		popLayout = (LinearLayout) findViewById(R.id.ll_pop);
		getTabView = (TextView) findViewById(R.id.tv_get);
		noGetTabView = (TextView) findViewById(R.id.tv_no_get);
		allTabView = (TextView) findViewById(R.id.tv_all);
		listView = (RefreshListView) findViewById(R.id.rf_list);
		listView.enablePullRefresh();
		listView.enableLoadMore();
		listView.setRefreshListener(refreshListener);

		adapter = new OrderDetailAdapter(this);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		getTabView.setOnClickListener(clickListener);
		noGetTabView.setOnClickListener(clickListener);
		allTabView.setOnClickListener(clickListener);

		page = 1;
		// Sets the refresh bit so that startLoad takes the refresh branch for the first request.
		refreshState |= 8;
		startLoad();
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
	 * 隐藏筛选弹窗
	 */
	static void hidePopup(OrderDetailActivity activity) {
		// Hides the popup and its shadow together and resets the right icon to its normal state.
		activity.rightButton.setImageResource(R.drawable.icon_repairs_classify_normal);
		activity.popLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_out));
		activity.popLayout.setVisibility(View.GONE);
		activity.shadowView.setVisibility(View.GONE);
	}

	/**
	 * 刷新时替换列表数据，加载更多时追加数据
	 */
	static void showOrders(OrderDetailActivity activity, List list) {
		Logger.logInfo("----list---->>" + list);
		// A non-empty result replaces the rows on refresh and is appended on load-more. A null or
		// empty result clears the rows on refresh and leaves them unchanged on load-more.
		if (list != null && list.size() != 0) {
			if ((activity.refreshState & 8) != 0) {
				activity.adapter.setItems(list);
			}
			if ((activity.refreshState & 0x10) != 0) {
				activity.adapter.addItems(list);
			}
		} else if ((activity.refreshState & 8) != 0) {
			activity.adapter.setItems(list);
		}
	}

	/**
	 * 显示筛选弹窗
	 */
	static void showPopup(OrderDetailActivity activity) {
		activity.rightButton.setImageResource(R.drawable.icon_repairs_classify_selected);
		// The shadow is made visible before the popup slides in with the window_in animation.
		activity.shadowView.setVisibility(View.VISIBLE);
		activity.popLayout.setVisibility(View.VISIBLE);
		activity.popLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_in));
	}

	static void resetPage(OrderDetailActivity activity) {
		activity.page = 1;
	}

	/**
	 * 加载更多时回退页码，并恢复UI
	 */
	static void revertLoad(OrderDetailActivity activity) {
		// Only a load-more increments the page, so only it is rolled back. For example, a failed
		// load of page 3 returns page to 2, and the next load-more asks for page 3 again.
		if ((activity.refreshState & 0x10) != 0) {
			activity.page--;
		}
		activity.restoreUi();
	}

	
	private void requestOrders() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("iUserId", UserSessionManager.getInstance().getUserId());
		// Empty strings are sent as null, so an unset filter arrives as a null value rather than
		// an empty one.
		params.put("sBegin", TextUtils.isEmpty(beginDate) ? null : beginDate);
		params.put("sEnd", TextUtils.isEmpty(endDate) ? null : endDate);
		params.put("sSearch", TextUtils.isEmpty(searchText) ? null : searchText);
		params.put("page", page);
		params.put("rows", 15);
		// A menu id of zero or below is sent as null.
		params.put("iMenuId", menuId > 0 ? menuId : null);
		params.put("iSpend", spendType != -1 ? spendType : null);
		sendRequestAsUser("p_api_adminCDNU", params, AdminOrderType.getType(), 
				new OrderDetailCallback(this));
	}

	/**
	 * 列表刷新和加载更多触发
	 */
	public final void startLoad() {
		// If both bits are set, refresh wins; if neither is set, no request is sent.
		if ((refreshState & 8) != 0) {
			Logger.logInfo("--->UN 开始刷新加载！");
			page = 1;
			requestOrders();
		} else if ((refreshState & 0x10) != 0) {
			Logger.logInfo("--->UN 开始加载更多！");
			page ++;
			requestOrders();
		}
	}

	/**
	 * 恢复UI
	 */
	protected final void restoreUi() {
		if ((refreshState & 8) != 0) {	// 刷新状态
			Logger.logInfo("--->UN 处于刷新状态，恢复UI");
		}
		if ((refreshState & 0x10) != 0) {	// 加载更多状态
			Logger.logInfo("--->UN 处于加载更多状态，恢复UI");
		}
		Logger.logInfo("--->UN 恢复UI,状态查看：state:" + refreshState);
		// Both indicators are stopped whatever state was active, and the bits are then cleared.
		listView.stopRefresh();
		listView.stopLoadMore();
		refreshState = 0;
	}

	/**
	 * A field initializer, so it exists before onCreate attaches it to the buttons and tabs.
	 */
	View.OnClickListener clickListener = new OrderDetailClickListener(this);
}
