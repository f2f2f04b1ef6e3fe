/*
 * Supplies rows of repair categories to an AdapterView, building each row from a CategoryItem's
 * icon resource, name and text colour. The list given to the constructor is kept as is, with null
 * replaced by an empty list, and no method here changes it afterwards. Every getView call inflates
 * a fresh item_maintenance view and ignores convertView, so no row is recycled.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修分类
 * 
 */

public final class MaintenanceAdapter extends BaseAdapter {

    /**
     * Items must be CategoryItems.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;

    public MaintenanceAdapter(Context context, List items) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (items == null) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public MaintenanceAdapter() {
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
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.item_maintenance, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_image);
            TextView tv_category = (TextView) view.findViewById(R.id.tv_category);
            // Each item is cast to CategoryItem, so any other type in the list throws
            // ClassCastException here.
            iv_icon.setImageResource(((CategoryItem) items.get(position)).getIconRes());
            tv_category.setText(((CategoryItem) items.get(position)).getName());
            tv_category.setTextColor(((CategoryItem) items.get(position)).getTextColor());
        }
        return view;
    }

}
