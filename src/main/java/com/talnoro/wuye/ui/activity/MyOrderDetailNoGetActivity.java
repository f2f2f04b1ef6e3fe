/*
 * Shows an order that has not yet been used. The order is fetched by the "iCodeId" extra with the
 * same request as the completed-order screen. bindOrder fills the pickup code, deadline, address,
 * time and a fixed state label, and it stores the order's phone number in phoneNumber. One click
 * listener, created as a field initializer, serves both the back button and the phone button.
 */
package com.talnoro.wuye.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.OrderDetailBean;
import com.talnoro.wuye.bean.type.CartDetailType;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单-未消费详情
 *
 */
public class MyOrderDetailNoGetActivity extends BaseActivity {

	private int orderId;

	private ImageView backButton;
	private TextView titleView;

	private TextView scodeView;
	private TextView endTimeView;
	private TextView addressView;
	private TextView getTimeView;
	private ImageView phoneButton;
	private TextView orderNumView;
	private TextView stateView;
	private TextView payTimeView;
	private TextView priceSumView;
	private LinearLayout goodsLayout;
	/**
	 * Null until bindOrder runs; it is package-private, so same-package classes can read it.
	 */
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------MyOrderDetailNoGetActivity------>>");

		setContentView(R.layout.activity_detail_noget);

		orderId = getIntent().getIntExtra("iCodeId", 0);

		titleView=(TextView)findViewById(R.id.tv_title);
		titleView.setText("订单详情");
		backButton= (ImageView)findViewById(R.id.iv_back);
		scodeView = (TextView) findViewById(R.id.tv_scode);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		addressView = (TextView) findViewById(R.id.tv_get_address);
		getTimeView = (TextView) findViewById(R.id.tv_get_time);
		phoneButton = (ImageView) findViewById(R.id.iv_phone);
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		stateView = (TextView) findViewById(R.id.tv_order_state);
		payTimeView = (TextView) findViewById(R.id.tv_pay_time);
		priceSumView = (TextView) findViewById(R.id.tv_price_sum);

		// The same listener instance is set on the back button and on the phone button, so it must
		// tell the two apart by the clicked view.
		backButton.setOnClickListener(clickListener);

		phoneButton.setOnClickListener(clickListener);

		goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("iCodeId", orderId);
		sendRequestAsUser("p_api_cartCheckDetalis2", params, CartDetailType.getType(),
				new MyOrderDetailNoGetCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected final void bindOrder(OrderDetailBean order) {
		Resources res = getResources();
		// The order_scode resource is formatted with order.code and then parsed as HTML, so the
		// resource string can carry markup.
		scodeView.setText(Html.fromHtml(res.getString(R.string.order_scode, order.code)));
		// delay and time are shown as the server's strings, unlike payTime, which is formatted
		// from a timestamp.
		endTimeView.setText(order.delay);
		addressView.setText(order.placeName);
		getTimeView.setText(order.time);
		orderNumView.setText(StringUtils.padLeftWithZeros(order.checkNoId + "", 8));
		// The state label is fixed by this screen rather than read from the response.
		stateView.setText("未消费");
		payTimeView.setText(DateUtils.formatTimestamp(order.payTime, "yyyy-MM-dd HH:mm"));
		priceSumView.setText(order.priceSum + "");
		phoneNumber = order.tel;

		List<Commodity> commodities = order.items;
		for(int i = 0; i < commodities.size(); i++) {
			// These rows use the same divider rule as the completed screen (only the last row
			// hides its line) but have no rating or comment block.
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

	/**
	 * A field initializer, so it exists before onCreate runs and sets it on the buttons.
	 */
	View.OnClickListener clickListener = new MyOrderDetailNoGetClickListener(this);
}
