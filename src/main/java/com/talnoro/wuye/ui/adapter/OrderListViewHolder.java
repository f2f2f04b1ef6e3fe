/*
 * Caches the views of one order row for OrderListAdapter; the user and water rows are toggled per
 * order, and the status layout carries the click listener.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderListViewHolder {


    TextView typeName;


    TextView time;

    TextView address;

    TextView state;

    LinearLayout userLayout;
    LinearLayout waterLayout;
    LinearLayout stateLayout;//订单状态的点击事件整个layout都可以进行点击
    TextView userName;
    TextView waterNum;

    ImageView reminderIcon;
    
    final OrderListAdapter owner;

    OrderListViewHolder(OrderListAdapter adapter)
    {
        owner = adapter;
    }
}
