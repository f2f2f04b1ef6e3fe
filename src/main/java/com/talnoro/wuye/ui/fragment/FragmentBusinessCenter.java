/*
 * Shows the business center category list for the current company. onCreateView fills the banner
 * adapter from the cached "businessCenterData" response if there is one, and otherwise shows the
 * loading dialog. In both cases it then requests "p_api_businessIndex" through
 * sendRequestNoHeader, with a BusinessCenterCallback holding this fragment. A
 * BusinessCenterReceiver listens for the login broadcast from onAttach until onDetach.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessData;
import com.talnoro.wuye.model.parser.BusinessIndexParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.BannerAdapter;
import com.talnoro.wuye.util.CacheManager;

import java.util.HashMap;
import java.util.Map;

public class FragmentBusinessCenter extends BaseFragment {
	
	             BannerAdapter adapter;
	             private View toolBar;
	    ListView listView;
	   ImageView businessImage;
	   private BusinessCenterReceiver receiver;
	   
	   final void loadBusinessIndex()
       {
	    	// Only the company id goes in the body, and the no-header path sends no user
	    	// credentials.
	    	Map<String, Integer> json = new HashMap<String, Integer>();
	    	json.put("iCompany", UserSessionManager.getInstance().getCompanyId());
	    	sendRequestNoHeader("p_api_businessIndex", json, BusinessIndexParser.create(), new BusinessCenterCallback(this));
       }
	   
	   @Override
		public void onAttach(Activity activity)
		{
			// Registered on attach for login broadcasts and unregistered in onDetach, so the
			// two must stay paired.
			receiver =new BusinessCenterReceiver (this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");

			activity.registerReceiver(receiver, intentFilter);
			super.onAttach(activity);
		}
	   
	   @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
			// Inflated with a null parent, so layout params from the container are not applied to
			// the root view.
			View view =inflater.inflate(R.layout.activity_business_center, null);
			toolBar =view.findViewById(R.id.tool_bar);
			// This screen hides the layout's own toolbar.
			toolBar.setVisibility(View.GONE);
			businessImage =(ImageView) view.findViewById(R.id.iv_business);
			listView =(ListView) view.findViewById(R.id.lv_refresh_listview);
			adapter =new BannerAdapter(getActivity());
			// The adapter is created whether or not the layout has lv_refresh_listview; it is only
			// attached when the list exists.
			if (listView != null)
			{
				listView .setAdapter(adapter);
			}
			
			ApiResponse apiResponse;
			// A cache hit shows the stored categories at once without a loading dialog. The object
			// under this key must be an ApiResponse holding BusinessData, or the casts below throw
			// ClassCastException.
			Object cacheObject =CacheManager.getInstance(getActivity()).get("businessCenterData");
			if (cacheObject != null)
			{
				apiResponse =(ApiResponse) cacheObject;
				BusinessData data =(BusinessData) apiResponse.getData();
				adapter.setItems(data.getCategories());
			}
			else
			{
				showLoading();
			}
			// Runs on a cache hit too, so cached categories only stand in until the request's
			// result is handled.
			loadBusinessIndex();
			return view;
		}
	   
	   @Override
	public void onDetach() 
	{
	    	// Undoes the registration made in onAttach; getActivity() is still set during
	    	// onDetach. Unregistering a receiver that is not registered throws
	    	// IllegalArgumentException.
	    	getActivity().unregisterReceiver(receiver);
			super.onDetach();
		}
}
