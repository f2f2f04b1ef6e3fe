/*
 * Detail screen for one dish. The intent supplies iMenuId, iShelfId, sName and from, and onCreate
 * sends p_api_canteenDetalis for the menu id, with a callback built with the activity;
 * showDishDetail fills the screen from a detail reply. When from is 2, it also requests
 * p_api_cartCount for the session user. A receiver built with the activity is registered for the
 * COMMODITY_UPDATE action until onDestroy. addToCart posts the current dish to p_api_cartAdd.
 */
package com.talnoro.wuye.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.model.api.CartApi;
import com.talnoro.wuye.model.api.CanteenDetailApi;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.widget.MyGridView;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CleanVegetableDetailActivity extends BaseActivity{

	private ImageView backImage;
	private TextView titleText;
	/**
	 * Cart views are looked up only when from is not 1, so with from 1 these stay null.
	 */
	TextView shoppingCarNumText;
	RelativeLayout shoppingCarLayout;
	private RelativeLayout addCarLayout;
	private int menuId;
	private int shelfId;
	private String dishName;
	
	ImageView dishImage;
	TextView moneyText;
	TextView mainIngredientText;
	TextView sideIngredientText;
	TextView seasoningText;
	TextView stepText;
	private CommodityUpdateReceiver receiver;
	/**
	 * Null until a detail reply is shown; addToCart reads its name, so it must not run before
	 * showDishDetail has stored a dish.
	 */
	Dishes currentDish = null;
	private RelativeLayout certificationLayout;
	RelativeLayout mainIngredientLayout;
	RelativeLayout sideIngredientLayout;
	RelativeLayout seasoningLayout;
	RelativeLayout stepLayout;
	private LinearLayout bottomBar;
	private RelativeLayout vegPriceLayout;
	
	private int fromSource;
	
	//显示菜品详情数据
	static void showDishDetail(CleanVegetableDetailActivity activity, ApiResponse response){
		if(response != null){
			activity.currentDish = (Dishes) response.data;
			if(TextUtils.isEmpty(activity.currentDish.imagePath)){
				// A dish without imagePath shows the default dish picture.
				activity.dishImage.setImageResource(R.drawable.pic_xiangchi_default);
			}else{
				ImageLoaderHelper.getInstance().displayImage(activity.currentDish.imagePath, activity.dishImage, new CleanVegetableImageLoadListener(activity));
			}
			// The price is followed by the unit text; for example, if price renders as 12, the
			// text is 12元/份.
			activity.moneyText.setText(activity.currentDish.price + "元/份");
			activity.adapter.setItems(activity.currentDish.dishes);
			// Each of the four sections below is shown only when its text is non-empty; null or ""
			// hides the whole row, not just the text.
			if(!TextUtils.isEmpty(activity.currentDish.mainIngredients)){
				activity.mainIngredientLayout.setVisibility(View.VISIBLE);
				activity.mainIngredientText.setText(activity.currentDish.mainIngredients);
			}else{
				activity.mainIngredientLayout.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(activity.currentDish.adjuvants)){
				activity.sideIngredientLayout.setVisibility(View.VISIBLE);
				activity.sideIngredientText.setText(activity.currentDish.adjuvants);
			}else{
				activity.sideIngredientLayout.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(activity.currentDish.seasoning)){
				activity.seasoningLayout.setVisibility(View.VISIBLE);
				activity.seasoningText.setText(activity.currentDish.seasoning);
			}else{
				activity.seasoningLayout.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(activity.currentDish.cooking)){
				activity.stepLayout.setVisibility(View.VISIBLE);
				activity.stepText.setText(activity.currentDish.cooking);
			}else{
				activity.stepLayout.setVisibility(View.GONE);
			}
		}else{
			activity.showToast("暂无数据");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		
		Logger.logInfo("------CleanVegetableDetailActivity------>>");
		
		setContentView(R.layout.activity_clean_vegetable_detail);
		
		//动态注册一个广播接收器
		receiver = new CommodityUpdateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
		registerReceiver(receiver, intentFilter);
		
		// Missing extras default to 0 for the ids, null for the name and 2 for from, so a plain
		// launch shows the cart bar and fetches the count.
		menuId = this.getIntent().getIntExtra("iMenuId", 0);
		shelfId = this.getIntent().getIntExtra("iShelfId", 0);
		dishName = this.getIntent().getStringExtra("sName");
		fromSource = this.getIntent().getIntExtra("from", 2);
		
		backImage = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(dishName);
		vegPriceLayout = (RelativeLayout) findViewById(R.id.rl_veg_price);
		bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
		// A from value of 1 hides the price row and the bottom bar and skips wiring the cart
		// views; any other value shows both and attaches clickListener to the cart and add rows.
		if(fromSource == 1){
			bottomBar.setVisibility(View.GONE);
			vegPriceLayout.setVisibility(View.GONE);
		}else{
			vegPriceLayout.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			shoppingCarLayout = (RelativeLayout) findViewById(R.id.rl_shoppingcar);
			addCarLayout = (RelativeLayout) findViewById(R.id.rl_addshoppingcar);
			shoppingCarNumText = (TextView) findViewById(R.id.tv_commodity_num);
			// INVISIBLE rather than GONE keeps the badge's space in the layout.
			shoppingCarNumText.setVisibility(View.INVISIBLE);
			shoppingCarLayout.setOnClickListener(clickListener);
			addCarLayout.setOnClickListener(clickListener);
		}
		dishImage = (ImageView) findViewById(R.id.iv_dish_img);
		moneyText = (TextView) findViewById(R.id.tv_dish_money);
		gridView = (MyGridView) findViewById(R.id.gridview);

		// Created before any request is sent, so the adapter exists when showDishDetail calls
		// setItems.
		adapter = new CertificationListAdapter(
				this, 
				this);
		gridView.setAdapter(adapter);
		
		mainIngredientText = (TextView) findViewById(R.id.tv_zhuliao_content);
		sideIngredientText = (TextView) findViewById(R.id.tv_fuliao_content);
		seasoningText = (TextView) findViewById(R.id.tv_tiaoliao_content);
		stepText = (TextView) findViewById(R.id.tv_step_content);
		
		certificationLayout = (RelativeLayout) findViewById(R.id.rl_renzhen);
		
		mainIngredientLayout = (RelativeLayout) findViewById(R.id.rl_zhuliao);
		sideIngredientLayout = (RelativeLayout) findViewById(R.id.rl_fuliao);
		seasoningLayout = (RelativeLayout) findViewById(R.id.rl_tiaoliao);
		stepLayout = (RelativeLayout) findViewById(R.id.rl_step);
		
		backImage.setOnClickListener(clickListener);
		
		// The detail request carries an ApiRequestParams of three nulls, with the menu id in a
		// separate map, and goes through sendRequest, while the cart calls use sendRequestAsUser.
		ApiRequestParams reqParams = new ApiRequestParams(null, null, null);
		Map<String, Object> pendingReqMap = new HashMap<String, Object>();
		pendingReqMap.put("iMenuId", menuId);
		this.sendRequest("p_api_canteenDetalis", reqParams, pendingReqMap, CanteenDetailApi.getType(), new CleanVegetableDetailCallback(this));
		
		// Only a from value of 2 fetches the cart count; a value other than 1 or 2 shows the cart
		// bar but sends no count request.
		if(fromSource == 2){
			ApiRequestParams reqParams1 = new ApiRequestParams(null, null, null);
			Map<String, Object> pendingReqMap1 = new HashMap<String, Object>();
			pendingReqMap1.put("iUserId", UserSessionManager.getInstance().getUserId());
			this.sendRequestAsUser("p_api_cartCount", pendingReqMap1, CartApi.getType(), new CommodityCountCallback(this));
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; without it, the receiver stays
		// registered to a destroyed activity.
		unregisterReceiver(receiver);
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
	 * Adds one unit of the current dish under the shelf id from the intent. iUserId is sent as
	 * null when the session user id is 0 or less: 0 gives null, and 57 gives 57.
	 */
	protected final void addToCart(){
		
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("iShelfId", shelfId);
		reqParams.put("sName", currentDish.name);
		reqParams.put("iCount", 1);
		reqParams.put("iUserId", UserSessionManager.getInstance().getUserId() > 0 ? UserSessionManager.getInstance().getUserId() : null);
		this.sendRequestAsUser("p_api_cartAdd", reqParams, CartApi.getType(), new AddToCartCallback(this));
	}
	
	/**
	 * Assigned in onCreate; the static showDishDetail reaches the adapter through the activity it
	 * is given.
	 */
	MyGridView gridView;
	CertificationListAdapter adapter;
	
	View.OnClickListener clickListener = new CleanVegetableDetailClickListener(this);
}
