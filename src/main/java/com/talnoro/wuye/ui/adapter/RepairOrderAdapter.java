/*
 * Lists repair orders as rows of OrderListDetailBean in one of two modes set by orderType. The
 * modes 0 and 1 differ in whether the reqDes remark is shown and, through
 * RepairOrderClickListener, in which detail screen a tap opens. getView reuses a RepairOrderHolder
 * kept as the view tag. It picks the type icon from typeSub and the status text colour from the
 * status, and attaches a new click listener to the row on every bind.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.OrderListDetailBean;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class RepairOrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	private List items = null;
	/**
	 * Package-visible so that RepairOrderClickListener can read it; any value other than 0 or 1
	 * leaves the remark view untouched and makes taps do nothing.
	 */
	int orderType;

	public RepairOrderAdapter()
	{
	}

	public RepairOrderAdapter(Context context, int orderType)
	{
		this.context = context;
		this.items = new ArrayList();
		this.inflater = LayoutInflater.from(context);
		this.orderType = orderType;
	}

	/**
	 * Appends to whatever list is current; after setItems has handed in a non-empty list, the
	 * caller's own list is the one that grows.
	 */
	public void addItems(List items)
	{
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * A null or empty argument empties the current list instead of replacing it; any other list
	 * replaces the reference and is shared with the caller.
	 */
	public void setItems(List items)
	{
		if ((items == null) || (items.size() == 0)) {
			this.items.clear();
			notifyDataSetChanged();
		}
		else {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		RepairOrderHolder holder = null;

		OrderListDetailBean order = (OrderListDetailBean)this.items.get(position);

		if (convertView == null) {
			holder = new RepairOrderHolder(this);
			convertView = this.inflater.inflate(R.layout.item_order_list_repair, null);
			holder.typeIcon = (ImageView)convertView.findViewById(R.id.iv_image);
			holder.typeName = (TextView)convertView.findViewById(R.id.tv_type_name);
			holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
			holder.addressText = (TextView)convertView.findViewById(R.id.tv_address);
			holder.stateText = (TextView)convertView.findViewById(R.id.tv_state);
			holder.detailText = (TextView)convertView.findViewById(R.id.tv_detail);
			holder.reminderIcon = ((ImageView)convertView.findViewById(R.id.iv_reminder));
			convertView.setTag(holder);
		}
		else {
			holder = (RepairOrderHolder)convertView.getTag();
		}

		// An urge value of 1 shows the reminder icon; any other value hides it.
		if (order.urge == 1)
			holder.reminderIcon.setVisibility(View.VISIBLE);
		else {
			holder.reminderIcon.setVisibility(View.GONE);
		}

		// the remark is only shown in the manager list
		switch (this.orderType) {
		case 0:
			holder.detailText.setVisibility(View.GONE);
			break;
		case 1:
			if (!TextUtils.isEmpty(order.reqDes)) {
				holder.detailText.setVisibility(View.VISIBLE);
				holder.detailText.setText("备注：" + order.reqDes);
			}
			else {
				holder.detailText.setVisibility(View.GONE);
			}
			break;
		}

		// A type code with no case, such as 8, sets no image, so the icon keeps what the view
		// showed before.
		switch (order.typeSub) {
		case 3:
			holder.typeIcon.setImageResource(R.drawable.maintenance_air_condition_normal);
			break;
		case 4:
			holder.typeIcon.setImageResource(R.drawable.maintenance_chairs_normal);
			break;
		case 5:
			holder.typeIcon.setImageResource(R.drawable.maintenance_circuit_normal);
			break;
		case 6:
			holder.typeIcon.setImageResource(R.drawable.maintenance_water_pipe_normal);
			break;
		case 7:
			holder.typeIcon.setImageResource(R.drawable.maintenance_computer_normal);
			break;
		case 9:
			holder.typeIcon.setImageResource(R.drawable.maintenance_bulb_normal);
			break;
		case 10:
			holder.typeIcon.setImageResource(R.drawable.maintenance_other_normal);
		}

		holder.typeName.setText(order.getTypeSubName());
		// The request time is shown on two lines, the date above the time of day, both formatted
		// from the same timestamp.
		holder.timeText.setText(DateUtils.formatTimestamp(order.getRequestTime(), "yyyy-MM-dd")
				+ "\n" + DateUtils.formatTimestamp(order.getRequestTime(), "HH:mm"));
		holder.addressText.setText(order.getAddress());
		holder.stateText.setText(order.getStatusName());

		Logger.logInfoWithTag("OrderListAdapter", "---->>订单状态:" + order.getStatus());
		// Statuses 12 and 26 are blue, 16 uses the hint colour, 11 is red-black, and 14 and 17 are
		// green; any other status keeps the colour the view already had.
		switch (order.getStatus()) {
		case 12:
		case 26:
			holder.stateText.setTextColor(this.context.getResources().getColor(R.color.bg_blue));
			break;
		case 16:
			holder.stateText.setTextColor(this.context.getResources().getColor(R.color.font_hint));
			break;
		case 11:
			holder.stateText.setTextColor(this.context.getResources().getColor(R.color.bg_red_black));
			break;
		case 17:
		case 14:
			holder.stateText.setTextColor(this.context.getResources().getColor(R.color.bg_green));
		}

		// A new listener on every bind ties the row to the order now at this position and replaces
		// the listener from any earlier bind.
		convertView.setOnClickListener(new RepairOrderClickListener(this, order));

		return convertView;
	}
}
