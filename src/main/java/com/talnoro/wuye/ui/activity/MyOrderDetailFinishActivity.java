/*
 * Shows one completed order, which is looked up by the int extra "iCodeId". onCreate binds every
 * view first and sends the detail request last, and the result is handed to a callback built with
 * this activity. bindOrder renders an OrderDetailBean by filling the header fields and then adding
 * one inflated row per commodity, with a star rating and an optional comment block.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
 * 我的订单-已完成详情
 * 
 */
public class MyOrderDetailFinishActivity extends BaseActivity {

	/**
	 * Defaults to 0 when the intent lacks the extra, and is sent unchanged in that case.
	 */
	private int orderId;	// 订单Id

	private ImageView backButton;
	private TextView titleView;

	private TextView payWayView;
	private TextView addressView;
	private TextView timeView;
	private TextView orderNumView;
	private TextView payTimeView;
	private TextView priceSumView;
	private LinearLayout goodsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------MyOrderDetailFinishActivity------>>");

		setContentView(R.layout.activity_detail_finish);
		
		orderId = getIntent().getIntExtra("iCodeId", 0);

		titleView=(TextView)findViewById(R.id.tv_title);
		titleView.setText("订单详情");
		backButton= (ImageView)findViewById(R.id.iv_back);
		backButton.setOnClickListener(new MyOrderDetailFinishClickListener(this));

		payWayView = (TextView) findViewById(R.id.tv_pay_way);
		addressView = (TextView) findViewById(R.id.tv_get_address);
		timeView = (TextView) findViewById(R.id.tv_get_time);
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		payTimeView = (TextView) findViewById(R.id.tv_pay_time);
		priceSumView = (TextView) findViewById(R.id.tv_price_sum);
		goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("iCodeId", orderId);
		// Sent after every view is found, so the response can be rendered into views that already
		// exist.
		sendRequestAsUser("p_api_cartCheckDetalis2", params, CartDetailType.getType(), new MyOrderDetailFinishCallback(this));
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
	 * Each call appends rows to goodsLayout without clearing it first, so a second call would
	 * duplicate the rows; order.items must be non-null.
	 */
	protected final void bindOrder(OrderDetailBean order) {
		Logger.logInfo("--------->>sPayType："+ order.payType);
		Logger.logInfo("--------->>dPriceSum："+ order.priceSum);
		
		payWayView.setText(order.payType);
		addressView.setText(order.placeName);
		// usedTime and payTime are timestamps formatted to the minute, while the comment time
		// below is formatted to the day.
		timeView.setText(DateUtils.formatTimestamp(order.usedTime, "yyyy-MM-dd HH:mm"));
		orderNumView.setText(StringUtils.padLeftWithZeros(order.checkNoId+ "", 8));
		payTimeView.setText(DateUtils.formatTimestamp(order.payTime, "yyyy-MM-dd HH:mm"));
		priceSumView.setText("" + order.priceSum);
		
		List<Commodity> commodities = order.items;
		for(int i = 0; i < commodities.size(); i++) {
			// Inflated with a null parent, so the layout_ attributes on the row's root are ignored
			// when it is added below.
			View columnView = LayoutInflater.from(this).inflate(R.layout.item_order_veg_comment, null);
			ImageView goodImage = (ImageView) columnView.findViewById(R.id.iv_goods);
			TextView goodNameView = (TextView) columnView.findViewById(R.id.tv_goods_name);
			TextView goodCountView = (TextView) columnView.findViewById(R.id.tv_goods_num);
			TextView goodPriceView = (TextView) columnView.findViewById(R.id.tv_goods_price);
			RatingBar starBar = (RatingBar) columnView.findViewById(R.id.ratingBar1);
			LinearLayout commentlayout = (LinearLayout) columnView.findViewById(R.id.ll_comment);
			// Hidden first as the default; it is set again after the item data is known.
			commentlayout.setVisibility(View.GONE);
			TextView commentTextView = (TextView) columnView.findViewById(R.id.tv_content);
			TextView commentTimeView = (TextView) columnView.findViewById(R.id.tv_comment_time);
			View v_line = columnView.findViewById(R.id.v_line);
			// Only the last row hides its divider; INVISIBLE keeps the space. For example, with 3
			// items rows 0 and 1 show the line and row 2 hides it.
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
			
			// A code of zero or below is shown as zero stars.
			if(good.estimationCode > 0) {
				starBar.setRating(good.estimationCode);
			} else {
				starBar.setRating(0);
			}
			
			// The comment text and its date are shown only when the text is non-empty.
			if(!TextUtils.isEmpty(good.estimationText)) {	// 评价内容不为空时显示评价
				commentlayout.setVisibility(View.VISIBLE);
				commentTextView.setText(good.estimationText);
				commentTimeView.setText(DateUtils.formatTimestamp(good.estimationTime, "yyyy-MM-dd"));
			} else {
				commentlayout.setVisibility(View.GONE);
			}
		}
	}
}
