/*
 * Lists the user's vegetable orders in a pull-to-refresh list, fetching five rows per page from a
 * service chosen by orderType. It uses the same state bits as the other order lists: 0x08 for
 * refresh and 0x10 for load-more. onCreateView builds the adapter with orderType and starts a
 * refresh, and beginLoad sets the page and sends through loadOrders. onDataLoaded replaces or
 * appends orders, and onLoadFailed together with restoreUI unwind the page and reset state.
 * orderType is read back from the arguments in onAttach, which runs before onCreateView, so the
 * adapter and the requests see the restored value.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.parser.CartDoneParser;
import com.talnoro.wuye.model.parser.CartPaidParser;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.ui.adapter.MyOrderAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMyVegOrderList extends BaseFragment {
	boolean loadingShown = false;
	private VegOrderReceiver orderReceiver;
	private RefreshListView listView;
	/**
	 * One-based page number. Only load-more moves it past 1, and onLoadFailed rolls that move
	 * back.
	 */
	int page;
	MyOrderAdapter adapter;
	private int orderType;
	protected RefreshListener refreshListener = new VegOrderRefreshListener(this);
	/**
	 * Bit flags shared with the refresh listener and the data callback: 0x08 is refresh, 0x10 is
	 * load-more, and 0 is idle.
	 */
	protected int state = 0;

	public FragmentMyVegOrderList() {
	}

	/**
	 * orderType picks the service: 301 paid, 303 done. Any other value never sends a request, so
	 * the list stays empty and the spinner keeps showing. It is kept in the arguments, so a
	 * fragment the system re-creates through the empty constructor gets it back on attach.
	 */
	public FragmentMyVegOrderList(int orderType) {
		this.orderType = orderType;
		Bundle args = new Bundle();
		args.putInt("orderType", orderType);
		setArguments(args);
	}

	void resetPage() {
		page = 1;
	}

	/**
	 * 刷新时替换列表数据，加载更多时追加
	 */
	void onDataLoaded(List list) {
		// An empty page is ignored on load-more; a refresh that returns nothing empties the list.
		if (list != null && list.size() != 0) {
			if ((state & 0x08) != 0) {
				adapter.setOrders(list);
			}
			if ((state & 0x10) != 0) {
				adapter.addOrders(list);
			}
		} else if ((state & 0x08) != 0) {
			adapter.setOrders(list);
		}
	}

	/**
	 * Sends the current page with a fixed size of 5 to serviceCode. The same VegOrderDataCallback
	 * type handles both services.
	 */
	private void loadData(String serviceCode, ParserConfig parser) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("rows", 5);
		sendRequestNoHeader(serviceCode, params, parser, new VegOrderDataCallback(
				this));
	}

	void setLoadingShown() {
		loadingShown = true;
	}

	private void loadOrders() {
		// orderType is read at call time, so the value restored in onAttach is the one used.
		if (orderType == 301) {
			loadData("p_api_cartCheckPaid", CartPaidParser.create());
		} else if (orderType == 303) {
			loadData("p_api_cartCheckDone", CartDoneParser.create());
		}
	}

	void onLoadFailed() {
		if ((state & 0x10) != 0) {
			// Only load-more changes page, so only load-more is undone. For example, if page 3
			// fails, page drops back to 2.
			page--;
		}
		restoreUI();
	}

	public final void beginLoad() {
		// Refresh is checked first, so state 0x18 reloads page 1 rather than advancing.
		if ((state & 0x08) != 0) {
			Logger.logInfo("--->UN 开始刷新加载！");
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

		// Both indicators are stopped regardless of which one was active, and then state returns
		// to idle.
		listView.stopRefresh();
		listView.stopLoadMore();
		state = 0;
	}

	@Override
	public void onAttach(Activity activity) {
		// Arguments are null when the fragment was built through the empty constructor and never
		// given any. orderType then keeps its field value of 0, and loadOrders sends nothing.
		if (getArguments() != null) {
			orderType = getArguments().getInt("orderType");
		}
		orderReceiver = new VegOrderReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_COMMENT");
		filter.addAction("com.talnoro.wuye.FragmentMyVegOrderList.action.ORDER_PAY_SUCCESS");
		// The receiver is unregistered in onDetach, so it stays registered while the view is
		// rebuilt.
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
		// The adapter receives the same orderType that chose the service.
		adapter = new MyOrderAdapter(getActivity(), orderType);
		listView.setAdapter(adapter);
		page = 1;
		// Setting the refresh bit makes beginLoad request page 1 and makes onDataLoaded replace
		// the adapter's orders.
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
