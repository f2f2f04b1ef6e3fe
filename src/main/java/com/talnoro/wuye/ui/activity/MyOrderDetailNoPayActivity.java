/*
 * Shows an order that is still awaiting payment, fetched by the string extra "sCheckNo" together
 * with the current user id. bindOrder fills the order number, a fixed state label, the total and
 * the item rows. It also computes the time left until order.timeout and posts countdownTask on the
 * handler after one second. onDestroy removes the task, which is the only shown place it is
 * cancelled.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.OrderDetailBean;
import com.talnoro.wuye.bean.type.CheckNopayDetailType;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单-待付款详情
 *
 */
public class MyOrderDetailNoPayActivity extends BaseActivity {

	/**
	 * Null if the intent carries no "sCheckNo" extra; it is sent as is.
	 */
	private String checkNo;

	private ImageView backButton;
	private TextView titleView;

	private TextView orderNumView;
	private TextView stateView;
	/**
	 * Not filled by bindOrder; it is package-private, so same-package code can set it.
	 */
	TextView payTimeView;
	private TextView priceSumView;
	private LinearLayout goodsLayout;

	/**
	 * The no-argument Handler binds to the thread that creates the activity, which is the main
	 * thread, so posted tasks can touch views.
	 */
	Handler handler = new Handler();
	/**
	 * Milliseconds left until the order's timeout, measured against the device clock. For example,
	 * a timeout of 1,000,000 with a current time of 940,000 gives 60,000; the value is negative
	 * once the timeout has passed.
	 */
	long countdownMillis;
	/**
	 * Created in a field initializer with this activity, before onCreate runs.
	 */
	Runnable countdownTask = new MyOrderDetailNoPayCountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------MyOrderDetailNoPayActivity------>>");
		
		setContentView(R.layout.activity_detail_nopay);

		checkNo = getIntent().getStringExtra("sCheckNo");

		titleView=(TextView)findViewById(R.id.tv_title);
		titleView.setText("订单详情");
		backButton= (ImageView)findViewById(R.id.iv_back);
		backButton.setOnClickListener(new MyOrderDetailNoPayFinishClickListener(this));
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		stateView = (TextView) findViewById(R.id.tv_order_state);
		payTimeView = (TextView) findViewById(R.id.tv_pay_time);
		priceSumView = (TextView) findViewById(R.id.tv_price_sum);

		goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("iUserId", UserSessionManager.getInstance().getUserId());
		params.put("sCheckNo", checkNo);
		sendRequestAsUser("p_api_cartCheckNopayDetalis", params, CheckNopayDetailType.getType(), 
				new MyOrderDetailNoPayCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The countdown reposts itself, so it is stopped with the screen.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	
	protected final void bindOrder(OrderDetailBean order) {

		orderNumView.setText(StringUtils.padLeftWithZeros(order.checkNoId + "", 8));
		stateView.setText("待付款");
		priceSumView.setText(order.priceSum + "");

		countdownMillis = order.timeout - System.currentTimeMillis();
		// The first tick comes one second after binding. removeCallbacks in onDestroy clears every
		// pending post of this runnable, including repeats from a second bindOrder.
		handler.postDelayed(countdownTask, 1000);

		List<Commodity> commodities = order.items;
		for(int i = 0; i < commodities.size(); i++) {
			View columnView = LayoutInflater.from(this).inflate(R.layout.item_order_veg_detail, null);
			ImageView goodImage = (ImageView) columnView.findViewById(R.id.iv_goods);
			TextView goodNameView = (TextView) columnView.findViewById(R.id.tv_goods_name);
			TextView goodCountView = (TextView) columnView.findViewById(R.id.tv_goods_num);
			TextView goodPriceView = (TextView) columnView.findViewById(R.id.tv_goods_price);
			View v_line = columnView.findViewById(R.id.v_line);
			if(i == commodities.size() -1) {
				v_line.setVisibility(View.INVISIBLE);
			} else {
				v_line.setVisibility(View.VISIBLE);
			}
			goodsLayout.addView(columnView);

			Commodity good = commodities.get(i);
			ImageLoaderHelper.getInstance().displayImage(good.imagePath, goodImage);
			goodNameView.setText(good.name);
			goodCountView.setText("x" + good.count);
			goodPriceView.setText(good.price + "");
		}
	}
}
