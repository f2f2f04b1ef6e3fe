/*
 * Opens the detail of one order when its status area is tapped, choosing the user or manager
 * detail screen by the adapter's mode and passing the order id as iOrderId. Cancelled orders
 * (status 16) show a toast instead, which requires the adapter's context to be a
 * CleanWaterOrderListActivity.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.OrderListDetailBean;
import com.talnoro.wuye.ui.activity.CleanWaterOrderListActivity;
import com.talnoro.wuye.ui.activity.CurrentOrderManagerActivity;
import com.talnoro.wuye.ui.activity.CurrentOrderUserActivity;

final class OrderListItemClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        // A mode other than 0 or 1 makes the tap do nothing.
        switch (adapter.mode) {
		case 0://保洁送水界面中进行订单详情查看
			if(order.getStatus() == 16){
				((CleanWaterOrderListActivity)adapter.context).showToast("订单已取消");
			}else{
				Intent intent = new Intent(adapter.context, CurrentOrderUserActivity.class);
		        intent.putExtra("iOrderId", order.getId());
		        adapter.context.startActivity(intent);
			}
	        break;
        case 1://物业管理人员查看某个保洁或者某个送水订单界面
		    if(order.getStatus() == 16){
				((CleanWaterOrderListActivity)adapter.context).showToast("订单已取消");
			}else{
				Intent intent = new Intent(adapter.context, CurrentOrderManagerActivity.class);
		        intent.putExtra("iOrderId", order.getId());
		        adapter.context.startActivity(intent);
			}
	        break;
        }
    }

    final OrderListAdapter adapter;
    private final OrderListDetailBean order;

    OrderListItemClickListener(OrderListAdapter orderListAdapter, OrderListDetailBean orderBean)
    {
        adapter = orderListAdapter;
        order = orderBean;
    }
}
