/*
 * Shows work orders in a pull-to-refresh list, ten rows per page from p_api_orderList, filtered by
 * type, subtype, status and user type. It follows the same flow as the other order lists: bit 0x08
 * is refresh and 0x10 is load-more. beginLoad sets the page and calls loadOrders, onDataLoaded
 * replaces or appends, onLoadFailed undoes a load-more page bump, and restoreUI stops both
 * indicators and clears state. setFilter only stores values, which take effect at the next
 * loadOrders. A receiver for the order-refresh broadcast stays registered from onAttach until
 * onDetach.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.parser.OrderListParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.RepairOrderAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentRepairOrderList extends BaseFragment {

	private RefreshListView listView;
	int page;
	RepairOrderAdapter adapter;
	private RepairOrderReceiver orderReceiver;
	protected RefreshListener refreshListener = new RepairOrderRefreshListener(this);
	/**
	 * Bit flags: 0x08 is refresh, 0x10 is load-more, and 0 is idle. beginLoad sends nothing while
	 * state is 0.
	 */
	protected int state = 0;
	/**
	 * Defaults before any setFilter call: type 1, no subtype or status filter (-1 is sent as
	 * null), and userType 0.
	 */
	private int type = 1;
	private int status = -1;
	private int typeSub = -1;
	private int userType = 0;

	void resetPage() {
		page = 1;
	}

	/**
	 * 刷新时替换列表数据（包括空列表），加载更多时追加
	 */
	void onDataLoaded(List list) {
		if (list != null && list.size() != 0) {
			if ((state & 0x08) != 0) {
				adapter.setItems(list);
			}
			if ((state & 0x10) != 0) {
				adapter.addItems(list);
			}
		} else if ((state & 0x08) != 0) {
			adapter.setItems(list);
		}
	}

	void onLoadFailed() {
		if ((state & 0x10) != 0) {
			page--;
		}
		restoreUI();
	}

	private void loadOrders() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("iUserId", UserSessionManager.getInstance().getUserId());
		// A type of 0 or less is sent as null.
		params.put("iType", type <= 0 ? null : type);
		// typeSub is sent as null when it is 0 or less, and also when it is 11. For example, 11
		// becomes null, while 12 is sent as 12.
		params.put("iTypeSub", typeSub <= 0 ? null : typeSub == 11 ? null : typeSub);
		// Status 0 is a real filter and is sent unchanged; only negative values become null.
		params.put("iStatus", status < 0 ? null : status);
		params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
		params.put("page", page);
		params.put("rows", 10);
		// userType is always sent as it is, including the default 0.
		params.put("iUserType", userType);
		sendRequestNoHeader("p_api_orderList", params,
				OrderListParser.create(), new RepairOrderDataCallback(this));
	}

	/**
	 * 工单过滤
	 */
	public final void setFilter(int type, int typeSub, int userType, int status) {
		this.type = type;
		this.typeSub = typeSub;
		this.status = status;
		this.userType = userType;
	}

	public final void beginLoad() {
		if ((state & 0x08) != 0) {
			Logger.logInfo("--->UN 开始刷新加载！");
			// Refresh wins when both bits are set, so state 0x18 restarts from page 1.
			page = 1;
			loadOrders();
		} else if ((state & 0x10) != 0) {
			Logger.logInfo("--->UN 开始加载更多！");
			page++;
			loadOrders();
		}
	}

	protected final void restoreUI() {
		if ((state & 0x08) != 0) {
			Logger.logInfo("--->UN 处于刷新状态，恢复UI");
		}
		if ((state & 0x10) != 0) {
			Logger.logInfo("--->UN 处于加载更多状态，恢复UI");
		}

		Logger.logInfo("--->UN 恢复UI,状态查看：state:" + state);

		// Both indicators are stopped whichever one was active, and state returns to idle.
		listView.stopRefresh();
		listView.stopLoadMore();
		state = 0;
	}

	@Override
	public void onAttach(Activity activity) {
		orderReceiver = new RepairOrderReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talnoro.wuye.CurrentOrderActivity.action.ORDER_REFRESH");
		activity.registerReceiver(orderReceiver, filter);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		showLoading();
		View view = inflater.inflate(R.layout.fragment_order_list_repair,
				null);
		listView = (RefreshListView) view.findViewById(R.id.lv_order_list);
		listView.enablePullRefresh();
		listView.enableLoadMore();
		listView.setRefreshListener(refreshListener);
		// The adapter gets the userType value current at view creation, so a later setFilter
		// changes the requests but not this adapter.
		adapter = new RepairOrderAdapter(getActivity(), userType);
		listView.setAdapter(adapter);
		page = 1;
		// Setting the refresh bit makes beginLoad request page 1 and makes onDataLoaded replace
		// the list.
		state |= 0x08;
		beginLoad();

		return view;
	}

	@Override
	public void onDetach() {
		getActivity().unregisterReceiver(orderReceiver);
		super.onDetach();
	}
}
