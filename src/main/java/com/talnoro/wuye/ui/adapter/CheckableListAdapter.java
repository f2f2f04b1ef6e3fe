/*
 * List adapter for choosing property staff. Each row shows a person's name with a checked or
 * unchecked icon taken from the bean's checked flag, and a CheckToggleClickListener flips that
 * flag on tap. getSelectedNames joins the names of the checked people for display.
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
import com.talnoro.wuye.model.PropertyPersonBean;

import java.util.ArrayList;
import java.util.List;

public final class CheckableListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List items;

    /**
     * Leaves items and inflater null, so this adapter throws a NullPointerException once it is
     * used.
     */
    public CheckableListAdapter() {
    }

    public CheckableListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    /**
     * Appends each checked name followed by '、' and then trims the final separator. Checked names
     * A and B give 'A、B'; no checked names give an empty string.
     */
    public final String getSelectedNames() {
        String nameList = "";
        // The unchecked cast means an element that is not a PropertyPersonBean throws a
        // ClassCastException here.
        for (PropertyPersonBean info : (List<PropertyPersonBean>) items) {
            if (info.checked) {
                nameList = nameList + info.sName + "、";
            }
        }
        if (!TextUtils.isEmpty(nameList)) {
            // Drops one character, which is always the trailing '、', because the string is only
            // non-empty after at least one name plus separator.
            nameList = nameList.substring(0, nameList.length() - 1);
        }
        return nameList;
    }

    public final void setItems(List items) {
        // A null or empty argument clears the current list instead of replacing it. Otherwise the
        // caller's list is kept by reference.
        if (items == null || items.size() == 0) {
            this.items.clear();
            notifyDataSetChanged();
        } else {
            this.items = items;
            notifyDataSetChanged();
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
    public final View getView(int position, View convertView, ViewGroup parent) {

        CheckableViewHolder holder;
        if (convertView == null) {
            holder = new CheckableViewHolder(this);
            convertView = inflater.inflate(R.layout.item_checked_textview, null);

            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.checkView = ((ImageView) convertView.findViewById(R.id.iv_img));
            convertView.setTag(holder);
        } else {
            holder = (CheckableViewHolder) convertView.getTag();
        }
        PropertyPersonBean info = (PropertyPersonBean) items.get(position);
        holder.nameView.setText(info.sName);
        // The icon is set on every bind so a recycled row shows this item's state rather than the
        // previous item's.
        if (info.checked) {
            holder.checkView.setImageResource(R.drawable.icon_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.icon_uncheck);
        }
        convertView.setOnClickListener(new CheckToggleClickListener(this, info, holder));
        return convertView;
    }
}
