/*
 * Shows notices in a paged pull-to-refresh list. refreshState records whether the current load is
 * a refresh (bit 8) or a load-more (bit 0x10). requestNextPage turns that state into a page
 * number, and loadNotices requests ten rows of that page. Results are applied through updateList
 * and failures through onLoadFailed, both static so code holding the activity can call them.
 * resetRefreshState stops the list's indicators and clears the flags, and a receiver registered
 * for the send-bulletin action lives from onCreate to onDestroy.
 */
package com.talnoro.wuye.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.parser.BulletinListParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.UserPermission;
import com.talnoro.wuye.ui.adapter.BulletinAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告列表
 *
 */
public class BulletinListActivity extends BaseActivity { 

	private ImageView backButton;
	private TextView titleView;
	private ImageView rightButton;
	TextView emptyView;
	private SendBulletinReceiver newBulletinReceiver;
	/**
	 * The 1-based page number sent with each request.
	 */
	int pageIndex;
	RefreshListView listView;
	BulletinAdapter adapter;

	// flag bits: 8 = pull-down refresh, 0x10 = load more
	protected int refreshState = 0;
	protected RefreshListener refreshListener = new BulletinListRefreshListener(this);
	
	View.OnClickListener clickListener = new BulletinListClickListener(this);

	/**
	 * Sets the page back to the first one without touching the adapter or refreshState.
	 */
	static void resetPage(BulletinListActivity activity) {
		activity.pageIndex = 1;
	}

	/**
	 * For a non-empty list, a refresh replaces the adapter items and a load-more appends them. For
	 * a null or empty list only a refresh acts, replacing the items with that list, while a
	 * load-more that returns nothing leaves the list as it is. Example: state 8 with 3 items shows
	 * just those 3; state 0x10 with 0 items keeps what is shown.
	 */
	static void updateList(BulletinListActivity activity, List list) {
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
	 * Undoes the page increment of a failed load-more: a failure on page 3 sets pageIndex back to
	 * 2, so the next load-more asks for page 3 again. The state is then cleared.
	 */
	static void onLoadFailed(BulletinListActivity activity) {
		if ((activity.refreshState & 0x10) != 0) {
			activity.pageIndex--;
		}
		activity.resetRefreshState();
	}

	private void checkEditPermission() {

		List<UserPermission> roles = WUYEApplication.getUserRoles();
		if (roles != null && roles.size() > 0) {
			for (int i = 0; i < roles.size(); i++) {
				if (roles.get(i).codeId == 30) {
					rightButton.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	
	}
	
	/**
	 * The user id, company id and page are read at call time, and the page size is fixed at 10.
	 */
	private void loadNotices() {

		ApiRequestParams nlRequest = new ApiRequestParams(null, null, null);

		Map bizParams = new HashMap();
		bizParams.put("iUserId", UserSessionManager.getInstance().getUserId());
		bizParams.put("page", pageIndex);
		bizParams.put("iCompany", UserSessionManager.getInstance().getCompanyId());
		bizParams.put("rows", 10);

		sendRequest("p_api_noticeList", nlRequest, bizParams,
				BulletinListParser.create(), new BulletinListDataCallback(this));
	}
	
	/**
	 * Refresh is checked first, so if both bits are set the list restarts at page 1 instead of
	 * advancing.
	 */
	public final void requestNextPage() {
		// request for first page
		if ((refreshState & 8) != 0) {

			Logger.logInfo("--->UN 开始刷新加载！");
			pageIndex = 1;
			loadNotices();

		} else if ((refreshState & 0x10) != 0) {

			Logger.logInfo("--->UN 开始加载更多！");
			pageIndex++;
			loadNotices();
		}
	}
	
	protected final void resetRefreshState() {
		
		if ((refreshState & 8) != 0) {
			
			Logger.logInfo("--->UN 处于刷新状态，恢复UI");
		}
		if ((refreshState & 0x10) != 0) {
			
			Logger.logInfo("--->UN 处于加载更多状态，恢复UI");
		}
		
		Logger.logInfo("--->UN 恢复UI,状态查看：state:" + refreshState);
		
		// Both indicators are stopped whichever bit was set, then all flags are set to 0 so the
		// next gesture starts with no state.
		listView.stopRefresh();
		listView.stopLoadMore();
		refreshState = 0;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------BulletinListActivity------>>");

		setContentView(R.layout.activity_refreshlistview);
		// Registered before the views exist; onDestroy unregisters it before the base class
		// teardown runs.
		newBulletinReceiver = new SendBulletinReceiver(this);
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.talnoro.wuye.SendBulletinActivity.action.SEND_BULLETIN");
		registerReceiver(newBulletinReceiver,filter);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (ImageView) findViewById(R.id.iv_right);
		
		rightButton.setImageResource(R.drawable.icon_edit);
		rightButton.setVisibility(View.INVISIBLE);
		
		titleView.setText("公告");
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		emptyView = (TextView) findViewById(R.id.tv_no_data);
		emptyView.setVisibility(View.INVISIBLE);
		listView = (RefreshListView) findViewById(R.id.lv_refresh_listview);
		listView.enablePullRefresh();
		listView.enableLoadMore();
		listView.setRefreshListener(refreshListener);
		
		adapter = new BulletinAdapter(this);
		listView.setAdapter(adapter);
		
		// The role check runs only for user ids above 0, so the edit button stays invisible for
		// guests.
		if (UserSessionManager.getInstance().getUserId() > 0) {
			checkEditPermission();
		}
		
		// The first load is issued as a refresh of page 1.
		pageIndex = 1;
		refreshState |= 8;
		requestNextPage();
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(newBulletinReceiver);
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
}
