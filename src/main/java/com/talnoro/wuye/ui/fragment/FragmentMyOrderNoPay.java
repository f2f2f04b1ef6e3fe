/*
 * Shows the user's unpaid orders in a pull-to-refresh list, five rows per page from
 * p_api_cartCheckNopay. The state bit field drives the flow: 0x08 marks a refresh and 0x10 a
 * load-more. beginLoad picks the page from these bits, and onDataLoaded and onLoadFailed apply a
 * result according to the same bits. restoreUI stops both list indicators and returns state to 0.
 * onCreateView starts the first load by setting the refresh bit, and an order comment/payment
 * receiver stays registered while the fragment is attached.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.parser.CartNopayParser;
import com.talnoro.wuye.ui.adapter.OrderNopayAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMyOrderNoPay extends BaseFragment {
	private RefreshListView listView;
	/**
	 * One-based page sent to the service. A load-more raises it before the request, and
	 * onLoadFailed takes it back.
	 */
	int page;
	OrderNopayAdapter adapter;
	boolean loadingShown = false;
	private NoPayOrderReceiver orderReceiver;
	protected RefreshListener refreshListener = new NoPayRefreshListener(this);
	/**
	 * Bit flags: 0x08 is refresh, 0x10 is load-more, and 0 means idle. With neither bit set,
	 * beginLoad sends nothing.
	 */
	protected int state = 0;

	void resetPage() {
		page = 1;
	}

	/**
	 * 刷新时替换列表数据，加载更多时追加
	 */
	void onDataLoaded(List list) {
		// An empty page leaves the list as it was on load-more; a refresh that returns nothing
		// empties it.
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

	void setLoadingShown() {
		loadingShown = true;
	}

	private void loadData() {

		// A new parser and a NoPayDataCallback are created for each request, and every request
		// sends the current page.
		CartNopayParser parser = CartNopayParser.create();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("rows", 5);
		sendRequestNoHeader("p_api_cartCheckNopay", params, parser,
				new NoPayDataCallback(this));

	}

	void onLoadFailed() {
		if ((state & 0x10) != 0) {
			// A failed load-more undoes the increment from beginLoad. For example, if page 3
			// fails, page returns to 2 and the next load-more asks for 3 again. A failed refresh
			// leaves page at 1.
			page--;
		}
		restoreUI();
	}

	public final void beginLoad() {
		// Refresh is tested first, so state 0x18 reloads page 1 instead of advancing.
		if ((state & 0x08) != 0) {
			Logger.logInfo("--->UN 开始刷新加载！");
			page = 1;
			loadData();
		} else if ((state & 0x10) != 0) {
			Logger.logInfo("--->UN 开始加载更多！");
			page++;
			loadData();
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

		// Both indicators are stopped whichever one was active. Clearing state means beginLoad
		// needs a fresh bit before the next request.
		listView.stopRefresh();
		listView.stopLoadMore();
		state = 0;
	}

	@Override
	public void onAttach(Activity activity) {
		orderReceiver = new NoPayOrderReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_COMMENT");
		filter.addAction("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_PAY_SUCCESS");
		// Registered on attach and unregistered in onDetach, so these two calls must stay
		// paired across the lifecycle.
		activity.registerReceiver(orderReceiver, filter);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_order_list_veg,
				null);

		listView = (RefreshListView) view.findViewById(R.id.lv_order_list);
		listView.enablePullRefresh();
		listView.enableLoadMore();
		listView.setRefreshListener(refreshListener);
		adapter = new OrderNopayAdapter(getActivity());
		listView.setAdapter(adapter);
		page = 1;
		// Or-ing in the refresh bit makes beginLoad request page 1 and makes onDataLoaded replace
		// the adapter contents.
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
