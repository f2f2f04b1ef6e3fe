/*
 * Shows the outcome of a code check from the ApiResponse passed in the intent extra "bean", whose
 * data is read as a CheckScode. onCreate binds the views and picks success or expiry styling from
 * status. It then fills in the totals and inflates one row per commodity into goodsContainer. The
 * back arrow goes to a listener built with the activity.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CheckScode;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.List;

public class CheckScodeResultActivity extends BaseActivity{

	private TextView titleText;
	private ImageView backImage;
	private ImageView resultImage;
	private TextView resultText;
	private TextView payTimeText;
	private TextView outTimeText;
	private TextView payMobileText;
	private TextView goodsNumText;
	private TextView priceText;
	
	private ApiResponse orderBean;
	private LinearLayout goodsContainer;
	private LinearLayout payInfoLayout;
	
	/**
	 * The cast of items to List<Commodity> is unchecked, hence the suppression; the data must
	 * already hold Commodity objects, or the for-each below throws ClassCastException when it
	 * reads an element.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityManager.getInstance().addActivity(this);
		
		Logger.logInfo("------CheckScodeResultActivity------>>");
		
		setContentView(R.layout.activity_check_scode_result);
		
		orderBean = (ApiResponse) this.getIntent().getSerializableExtra("bean");
		
		titleText = (TextView) findViewById(R.id.tv_title);
		backImage = (ImageView) findViewById(R.id.iv_back);
		backImage.setOnClickListener(backClickListener);
		resultImage = (ImageView) findViewById(R.id.iv_result);
		resultText = (TextView) findViewById(R.id.tv_result);
		goodsContainer = (LinearLayout) findViewById(R.id.ll_goods);
		payInfoLayout = (LinearLayout) findViewById(R.id.ll_pay_info);
		// Hidden by default, so it stays hidden for status 1 and for any status other than 1 or 2.
		payInfoLayout.setVisibility(View.GONE);
		payTimeText = (TextView) findViewById(R.id.tv_pay_time);
		outTimeText = (TextView) findViewById(R.id.tv_out_time);
		payMobileText = (TextView) findViewById(R.id.tv_pay_mobile);
		goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
		priceText = (TextView) findViewById(R.id.tv_price);
		
		// Status 1 gets success styling and no payment details; status 2 gets the expired message
		// plus pay time, expiry time and paying mobile. Any other status leaves the title, icon
		// and message as the layout sets them.
		if(((CheckScode)orderBean.data).status == 1){
			titleText.setText("验证成功");
			resultImage.setImageResource(R.drawable.icon_verify_success);
			resultText.setText("验证成功");
			resultText.setTextColor(getResources().getColor(R.color.bg_green));
			payInfoLayout.setVisibility(View.GONE);
		}else if(((CheckScode)orderBean.data).status == 2){
			titleText.setText("验证失败");
			resultImage.setImageResource(R.drawable.icon_verify_failure);
			resultText.setText("验证码已过期");
			resultText.setTextColor(getResources().getColor(R.color.bg_red_black));
			payInfoLayout.setVisibility(View.VISIBLE);
			payTimeText.setText("付款时间：" + DateUtils.formatTimestamp(((CheckScode)orderBean.data).payTime, "yyyy-MM-dd HH:mm"));
			outTimeText.setText("过期时间：" + DateUtils.formatTimestamp(((CheckScode)orderBean.data).overdueTime, "yyyy-MM-dd HH:mm"));
			payMobileText.setText("付款手机：" + ((CheckScode)orderBean.data).mobile);
		}
		// Count and total are set for every status, including unmatched ones; appending "" turns
		// totalPrice into text.
		goodsNumText.setText("合计：x" + ((CheckScode)orderBean.data).count);
		priceText.setText(((CheckScode)orderBean.data).totalPrice + "");
		
		List<Commodity> goodsList = (List<Commodity>) ((CheckScode)orderBean.data).items;
		
		// A null or empty item list adds no rows, leaving goodsContainer as the layout defines it.
		if(goodsList != null && goodsList.size() > 0){
			for(Commodity cdt : goodsList){
				// Inflated with a null parent, so the row root's layout params are not resolved
				// against goodsContainer; each commodity gets a fresh view, added in list order.
				View view = LayoutInflater.from(this).inflate(R.layout.item_order_veg_price_bottom, null);
				ImageView goodsImage = (ImageView) view.findViewById(R.id.iv_goods);
				TextView goodsNameText = (TextView) view.findViewById(R.id.tv_goods_name);
				// This local shadows the goodsNumText field; it is the row's own view, so the
				// total text set on the field is untouched.
				TextView goodsNumText = (TextView) view.findViewById(R.id.tv_goods_num);
				TextView goodsPriceText = (TextView) view.findViewById(R.id.tv_goods_price);
				
				ImageLoaderHelper.getInstance().displayImage(cdt.imagePath, goodsImage);
				goodsNameText.setText(cdt.name);
				goodsNumText.setText("x" + cdt.count);
				goodsPriceText.setText(cdt.priceSum + "");
				goodsContainer.addView(view);
			}
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener backClickListener = new CheckScodeResultClickListener(this);

}
