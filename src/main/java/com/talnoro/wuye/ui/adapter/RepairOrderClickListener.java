/*
 * Opens the detail screen for a tapped repair order. It chooses CurrentOrderUserActivity when the
 * adapter's orderType is 0 and CurrentOrderManagerActivity when it is 1, and passes the order id
 * as iOrderId.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.OrderListDetailBean;
import com.talnoro.wuye.ui.activity.CurrentOrderManagerActivity;
import com.talnoro.wuye.ui.activity.CurrentOrderUserActivity;
import com.talnoro.wuye.ui.activity.RepairOrderListActivity;

final class RepairOrderClickListener implements android.view.View.OnClickListener {
	RepairOrderClickListener(RepairOrderAdapter adapter, OrderListDetailBean orderListDetailBean) {
		this.adapter = adapter;
		this.order = orderListDetailBean;
	}

	public final void onClick(View v) {
		// status 16: the order was cancelled
		switch (this.adapter.orderType) {
		case 0:
			// A cancelled order opens nothing; the toast needs the adapter's context to be a
			// RepairOrderListActivity, otherwise the cast throws ClassCastException.
			if (this.order.getStatus() == 16)
				((RepairOrderListActivity)this.adapter.context).showToast("订单已取消");
			else {
				Intent intent = new Intent(this.adapter.context, CurrentOrderUserActivity.class);
				intent.putExtra("iOrderId", order.getId());
				this.adapter.context.startActivity(intent);
			}
			break;
		case 1:
			if (this.order.getStatus() == 16)
				((RepairOrderListActivity)this.adapter.context).showToast("订单已取消");
			else{
				Intent intent = new Intent(this.adapter.context, CurrentOrderManagerActivity.class);
				intent.putExtra("iOrderId", this.order.getId());
				this.adapter.context.startActivity(intent);
			}
			break;
		}
	}

	final RepairOrderAdapter adapter;
	private final OrderListDetailBean order;

}
