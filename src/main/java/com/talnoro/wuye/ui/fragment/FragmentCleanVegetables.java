/*
 * Shows a paged list of canteen dishes with pull-to-refresh, load-more and a shopping cart button.
 * The state field holds the mode: bit 8 means refreshing and bit 0x10 means loading more.
 * startLoad reads the mode to reset or advance page, then loadShelfData posts "p_api_canteenShelf"
 * for 10 rows. showItems replaces or appends rows by mode, and onLoadFailed undoes a load-more
 * page step. restoreUi stops both list animations and clears the state. onCreateView seeds the
 * list from the "cleanvegetable" cache, sets the refresh bit and starts the first load.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.model.parser.CanteenShelfParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.CleanVegetableAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.DeviceUtil;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCleanVegetables extends BaseFragment 
{

	         /**
	          * Page number starting at 1. A refresh sets it to 1, and load-more increments it
	          * before the request and decrements it again if that request fails.
	          */
	         int page;
	         public int cartCount; 
	         CleanVegetableAdapter adapter;
	RefreshListView listView;
	       ImageView waitImage;
	        TextView commodityNumText;
	 RelativeLayout shoppingCartLayout;
		private ImageView shoppingCartIcon ;
	private CleanVegReceiver receiver;
	// bit 8: refreshing, bit 0x10: loading more
	protected int state =0;
	/**
	 * Built at field initialization, before any view exists; onCreateView hands it to the list.
	 */
	protected RefreshListener listener =new CleanVegRefreshListener(this);

	@SuppressWarnings("rawtypes")
	static void showItems(FragmentCleanVegetables fragment, List list)
	{
		// A null or empty result changes nothing here, so a refresh that returns no dishes keeps
		// the old rows.
		if (list != null && list.size() != 0)
		{
			// Each bit is tested on its own. With both set, the list would be replaced and then
			// the same items appended.
			if ((fragment.state & 8) != 0)
			{
				fragment.adapter.setItems(list);
			}
			if ((fragment.state & 0x10) != 0)
			{
				fragment.adapter.addItems(list);
			}
		}
	}

	private void loadShelfData() 
	{
		ApiRequestParams apiRequestParams;
		// A positive user id counts as logged in and sends name, password and device id as request
		// params. Otherwise all three are null.
		if (UserSessionManager.getInstance().getUserId() > 0) 
		{
			apiRequestParams =new ApiRequestParams(UserSessionManager.getInstance().getUserName(),
							UserSessionManager.getInstance().getPassword(), DeviceUtil.getDeviceId(getActivity()));
		}
		else
		{
			apiRequestParams =new ApiRequestParams(null,null,null);
		}

		Map<String, Object> json =new HashMap<String, Object>();
		json.put("page",page);
		json.put("rows",10);
		// Ids of 0 or less are sent as null. For example, a guest with user id 0 sends iUserId
		// null.
		json.put("iCompany",UserSessionManager.getInstance().getCompanyId() > 0 ?UserSessionManager.getInstance().getCompanyId():null);
		json.put("iUserId", UserSessionManager.getInstance().getUserId() > 0? UserSessionManager.getInstance().getUserId() : null);

		sendRequest("p_api_canteenShelf", apiRequestParams, json, CanteenShelfParser.create(), new CleanVegDataCallback(this));
	}

	// a failed "load more" gives back the page it had taken
	static void onLoadFailed(FragmentCleanVegetables fragment)
	{
		if ((fragment.state & 0x10) != 0)
		{
			// If loading page 3 fails, page goes back to 2, so the next load-more asks for 3
			// again.
			fragment.page--;
		}
		fragment.restoreUi();
	}

	public final void startLoad() 
	{
		// Refresh wins when both bits are set. With neither bit set, nothing is requested.
		if( (state & 8)!=0)
		{
			Logger.logInfo("--->UN 开始刷新加载！");
			page =1;
			loadShelfData();
		}
		else if( (state & 0x10)!=0)
		{
			Logger.logInfo("--->UN 开始加载更多！");
			page++;
			loadShelfData();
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
		// Both stop calls run whatever the mode. Zeroing state means a bit must be set again
		// before the next startLoad does anything.
		listView.stopRefresh();
		listView.stopLoadMore();
		state =0;
	}

	@Override
	public void onAttach(Activity activity)
	{
		// The receiver handles commodity update and login broadcasts and must be unregistered in
		// onDetach.
		receiver =new CleanVegReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
		intentFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");
		activity.registerReceiver(receiver, intentFilter);
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view =inflater.inflate(R.layout.fragment_clean_vegetable, null);
		listView =(RefreshListView) view.findViewById(R.id.lv_list);
		listView.enablePullRefresh();
		listView.enableLoadMore();
		listView.setRefreshListener(listener);
		listView.setVisibility(View.VISIBLE);
		waitImage =(ImageView) view.findViewById(R.id.iv_wait_please);
		waitImage.setVisibility(View.INVISIBLE);
		shoppingCartLayout =(RelativeLayout) view.findViewById(R.id.rl_shoppingcar);
		shoppingCartLayout.setVisibility(View.VISIBLE);
		shoppingCartIcon =(ImageView) view.findViewById(R.id.iv_shoppingcar);
		commodityNumText =(TextView) view.findViewById(R.id.tv_commodity_num);
		commodityNumText.setVisibility(View.INVISIBLE);
		shoppingCartIcon.setOnClickListener(new CartClickListener(this));
		adapter =new CleanVegetableAdapter(getActivity());
		listView.setAdapter(adapter);
		page =1;
		// Setting the refresh bit makes the startLoad below request page 1, and makes showItems
		// replace rows instead of appending them.
		state |=8;

		// The cached object must be an ApiResponse holding Dishes, or the casts below throw
		// ClassCastException.
		Object cacheObject =CacheManager.getInstance(getActivity()).get("cleanvegetable");
		ApiResponse apiResponse;
		if (cacheObject != null)
		{
			apiResponse =(ApiResponse) cacheObject;
			Dishes data =(Dishes) apiResponse.getData();
			adapter.setItems(data.getDishes());
		}
		else
		{
			showLoading();
		}
		// Runs on a cache hit too, so cached dishes only stand in until the request's result is
		// handled.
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
