/*
 * Feeds the goods sales statistics list. Each Commodity row shows its name with the count, the
 * total price to two decimals, and a background chosen by the display mode set at construction.
 * Tapping a row opens that goods' detail through StatisticsItemClickListener, which reads the time
 * range from the adapter's context, so that context must be an OrderStatisticsActivity.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.Commodity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品销售统计界面适配器
 * 
 */

public final class OrderStatisticsAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * Picks the row background: 0 and 1 give bg_green, 2 gives bg_blue, and any other value leaves
     * the background as it is.
     */
    private int displayMode;
    /** 数据集合 **/
    private List items = null;

    public OrderStatisticsAdapter(Context context, int displayMode) {
        this.displayMode = displayMode;
        this.context = context;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    public OrderStatisticsAdapter() {
        super();
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void addItems(List itemsSet) {
        items.addAll(itemsSet);
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty list clears items in place, like clearItems. A non-empty list becomes items
     * itself, so later clears and appends change the caller's list.
     */
    public void setItems(List list) {
        if (list == null || list.size() == 0) {
            items.clear();
            this.notifyDataSetChanged();
        } else {
            items = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatisticsViewHolder holder = null;
        if (convertView == null) {
            holder = new StatisticsViewHolder(this);
            convertView = inflater.inflate(R.layout.item_order_statistics, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_dish_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_dish_price);
            convertView.setTag(holder);
        } else {
            holder = (StatisticsViewHolder) convertView.getTag();
        }

        // The background is set on each bind because the row may have been recycled from another
        // bind.
        switch (displayMode) {
        case 0:
            convertView.setBackgroundResource(R.drawable.bg_green);
            break;
        case 1:
            convertView.setBackgroundResource(R.drawable.bg_green);
            break;
        case 2:
            convertView.setBackgroundResource(R.drawable.bg_blue);
            break;
        default:
            break;
        }

        Commodity item = (Commodity) items.get(position);
        // For name Rice and count 3 this shows "Rice(3)份".
        holder.nameView.setText(item.name + "(" + item.count + ")份");
        // Two decimals in the default locale, so 12.5 shows as 12.50.
        holder.priceView.setText(String.format("%.2f", item.priceSum));

        // set listener
        convertView.setOnClickListener(new StatisticsItemClickListener(this, item));
        return convertView;
    }
}
