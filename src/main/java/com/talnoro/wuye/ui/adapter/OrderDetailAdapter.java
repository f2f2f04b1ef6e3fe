/*
 * Backs a ListView of user orders, one row per OrderDetail. Each row shows the user number,
 * mobile, payment date and time, pickup state and a nested list of ordered dishes. Rows reuse an
 * OrderDetailViewHolder stored in the view tag; getView fills it from the model and rebuilds the
 * dish rows in a LinearLayout on every bind. The list is set or extended from outside, and each
 * change calls notifyDataSetChanged so the ListView rebinds.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.OrderDetail;
import com.talnoro.wuye.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the order details of users.
 */
public final class OrderDetailAdapter extends BaseAdapter
{
	private LayoutInflater inflater;

	private Context context;
	/**
	 * setItems with a non-empty list keeps the caller's list itself rather than a copy.
	 */
	private List items = null;


	/**
	 * Leaves items, inflater and context null; the Context constructor prepares them.
	 */
	public OrderDetailAdapter() {
        super();
    }


	public OrderDetailAdapter(Context c)
	{
		context = c;
		items = new ArrayList();
		inflater = LayoutInflater.from(c);
	}


	/**
	 * Appends to the held list, which after a non-empty setItems is the caller's own list.
	 */
	public final void addItems(List lst)
	{
		items.addAll(lst);
		notifyDataSetChanged();
	}


	/**
	 * Null or empty clears the held list in place; any other list replaces it by reference.
	 */
	public final void setItems(List lst)
	{
		if ((lst == null) || (lst.size() == 0))
		{
			items.clear();
			notifyDataSetChanged();
			return;
		}

		items = lst;
		notifyDataSetChanged();
	}


	@Override
	public final int getCount()
	{
		return items.size();
	}


	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}


	@Override
	public final long getItemId(int position)
	{
		// Ids are the positions themselves.
		return position;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		OrderDetailViewHolder holder;
		// Only a new row inflates the layout and looks up its views; recycled rows reuse the
		// tagged holder.
		if (convertView == null)
		{
			holder = new OrderDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.item_user_order_detail, null);
			holder.usernameText = ((TextView) convertView.findViewById(R.id.tv_username));
			holder.phoneText = ((TextView) convertView.findViewById(R.id.tv_phone));
			holder.dateText = ((TextView) convertView.findViewById(R.id.tv_time_ymd));
			holder.timeText = ((TextView) convertView.findViewById(R.id.tv_time_hm));
			holder.pickupText = ((TextView) convertView.findViewById(R.id.tv_time_get));
            holder.dishesContainer = ((LinearLayout) convertView.findViewById(R.id.ll_dishes_statistics));
            convertView.setTag(holder);
		}
        else
        {
            holder = (OrderDetailViewHolder) convertView.getTag();
        }

		OrderDetail order = (OrderDetail) items.get(position);
		holder.usernameText.setText(order.userNo);
		holder.phoneText.setText(order.mobile);
		// payTime feeds two views, one formatted as a date and one as hours and minutes.
		holder.dateText.setText(DateUtils.formatTimestamp(order.payTime,
			"yyyy-MM-dd"));
		holder.timeText.setText(DateUtils.formatTimestamp(order.payTime,
			"HH:mm"));
		// spend 1 shows the pickup date in black. Any other value shows a fixed text in the
		// red-black color.
		if (order.spend == 1)
		{
			holder.pickupText.setText(DateUtils.formatTimestamp(order.spendTime,
				"yyyy-MM-dd"));
			holder.pickupText.setTextColor(context.getResources().getColor(R.color.black));
		}
		else
		{
			holder.pickupText.setText("\u672a\u53d6\u8d27");
			holder.pickupText.setTextColor(context.getResources().getColor(R.color.bg_red_black));
		}

		List dishes = order.itemList;
		// Cleared before rebuilding because rows are recycled; otherwise dish views would
		// accumulate, or stay from the order shown before when this one has no dishes.
		holder.dishesContainer.removeAllViews();
        if ((dishes == null) || (dishes.size() <= 0))
		{
			// The early return leaves the container empty, because it was cleared just above.
			return convertView;
		}

        for (int i = 0; i < dishes.size(); i++)
        {
            Commodity dish = (Commodity) dishes.get(i);
            View dishesView = inflater.inflate(R.layout.item_dishes_business, null);

            TextView dishesNameText = ((TextView) dishesView.findViewById(R.id.tv_dish_name));
            TextView dishesNumText = ((TextView) dishesView.findViewById(R.id.tv_dish_num));
            TextView dishesPriceText = ((TextView) dishesView.findViewById(R.id.tv_dish_price_sum));

            dishesNameText.setText(dish.name);
            // Each dish row shows its count prefixed with x plus a fixed suffix, and its priceSum
            // exactly as given, with no rounding here.
            dishesNumText.setText("x" + dish.count + "\u4efd");
            dishesPriceText.setText("" + dish.priceSum);

            holder.dishesContainer.addView(dishesView);
        }

		return convertView;
	}
}
