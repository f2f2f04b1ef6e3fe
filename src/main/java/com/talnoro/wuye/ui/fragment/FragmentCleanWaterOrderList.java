/*
 * Shows a paged order list filtered by order type, user type and status, with pull-to-refresh and
 * load-more. The filter is kept in fields and in the "filter" argument array, and onAttach reads
 * it back so a re-created fragment keeps it. The state bits (8 refreshing, 0x10 loading more)
 * drive startLoad, which sets or advances page before loadOrders posts "p_api_orderList" for 10
 * rows. The same bits drive showItems and onLoadFailed. A CleanWaterReceiver listens for the order
 * refresh broadcast from onAttach until onDetach.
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
import com.talnoro.wuye.ui.adapter.OrderListAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCleanWaterOrderList extends BaseFragment
{
		OrderListAdapter adapter;
		           int page;
		private RefreshListView listView;
		// bit 8: refreshing, bit 0x10: loading more
		protected int state =0;
		protected RefreshListener listener =new CleanWaterRefreshListener(this);
		private CleanWaterReceiver receiver;
		/**
		 * Filter fields: restored from the arguments in onAttach, sent by loadOrders, and userType
		 * is also passed to the adapter.
		 */
		private int orderType;
		private int status;
		private int userType;
		
		/**
		 * The empty constructor is the one the system uses to re-create the fragment; the filter
		 * comes back from the arguments on attach.
		 */
		public FragmentCleanWaterOrderList()
		{
		}
		
		public FragmentCleanWaterOrderList(int orderType,int userType,int status)
		{
			this.orderType =orderType;
			this.status =status;
			this.userType =userType;
			Bundle args =new Bundle();
			// The array order is orderType, userType, status, and onAttach reads it back by the
			// same indexes.
			args.putIntArray("filter", new int[] {orderType, userType, status});
			setArguments(args);
		}
		
		static void resetPage(FragmentCleanWaterOrderList fragment)
		{
			// State is left alone here. Because startLoad sets or advances page itself, a
			// load-more after this asks for page 2.
			fragment.page =1;
		}
		
		// an empty result still clears the list when refreshing
		@SuppressWarnings("rawtypes")
		static void showItems(FragmentCleanWaterOrderList fragment, List list)
		{
			if (list != null && list.size() != 0)
			{
				if ((fragment.state & 8) != 0)
				{
					fragment.adapter.setItems(list);
				}
				if ((fragment.state & 0x10) != 0)
				{
					fragment.adapter.appendItems(list);
				}
			}
			else if ((fragment.state & 8) != 0)
			{
				// The null or empty list itself is passed to setItems.
				fragment.adapter.setItems(list);
			}
		}
		
		// a failed "load more" gives back the page it had taken
		static void onLoadFailed(FragmentCleanWaterOrderList fragment)
		{
			if ((fragment.state & 0x10) != 0)
			{
				fragment.page--;
			}
			fragment.restoreUi();
		}
		
		private void loadOrders()
		{
			Map<String, Object> json =new HashMap<String, Object>();
			// Unlike the vegetable list, user and company ids are sent as they are, even when 0.
			json.put("iUserId", UserSessionManager.getInstance().getUserId());
			json.put("iType", orderType);
			// iTypeSub is always sent as an explicit null.
			json.put("iTypeSub", null);
			json.put("iCompany", UserSessionManager.getInstance().getCompanyId());
			// A negative status means no status filter. For example, status -1 sends iStatus null,
			// while status 0 sends 0.
			json.put("iStatus", status >=0 ? status : null);
			json.put("page", page);
			json.put("rows", 10);
			json.put("iUserType", userType);
			sendRequestNoHeader("p_api_orderList", json, OrderListParser.create(), new CleanWaterDataCallback(this));
		}
		
		public final void startLoad() 
		{
			if( (state & 8)!=0)
			{
				Logger.logInfo("--->UN 开始刷新加载！");
				page =1;
				loadOrders();
			}
			else if( (state & 0x10)!=0)
			{
				Logger.logInfo("--->UN 开始加载更多！");
				page++;
				loadOrders();
			}
		}

		
		protected final void restoreUi() 
		{
			if( (state&8) !=0 )
			{
				Logger.logInfo("--->UN 处于刷新状态，恢复UI");
			}

			if( (state&0x10) !=0 )
			{
				Logger.logInfo("--->UN 处于加载更多状态，恢复UI");
			}
			Logger.logInfo("--->UN 恢复UI,状态查看：state:" + state);
			listView.stopRefresh();
			listView.stopLoadMore();
			state =0;
		}
		
		@Override
		public void onAttach(Activity activity)
		{
			// Arguments are null only for an instance built with the empty constructor and given
			// none; the filter fields then stay 0.
			if (getArguments() != null)
			{
				int[] filter =getArguments().getIntArray("filter");
				orderType =filter[0];
				userType =filter[1];
				status =filter[2];
			}
			receiver =new CleanWaterReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.talnoro.wuye.CurrentOrderActivity.action.ORDER_REFRESH");
			activity.registerReceiver(receiver, intentFilter);
			super.onAttach(activity);
		}
		
		
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) 
		{
			// The loading dialog shows on every view creation, because this list has no cache to
			// show first.
			showLoading();
			View view =inflater.inflate(R.layout.fragment_order_list, null);
			listView =(RefreshListView) view.findViewById(R.id.lv_order_list);
			listView.enableLoadMore();
			listView.enablePullRefresh();
			listView.setRefreshListener(listener);
			// onAttach runs before onCreateView, so userType has been restored from the arguments
			// by the time the adapter gets it.
			adapter =new OrderListAdapter(getActivity(),userType);
			listView.setAdapter(adapter);
			page =1;
			// Setting the refresh bit makes startLoad request page 1, and makes showItems replace
			// the rows.
			state |=8;
			startLoad();
			return view;
		}
		
		@Override
		public void onDetach() 
		{
			getActivity().unregisterReceiver(receiver);
			super.onDetach();
		}
}
