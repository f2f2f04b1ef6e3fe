/*
 * Adapts a list of Commodity entries for a list view. Each row shows the entry's name followed by
 * a full-width colon, and its count followed by a unit character. The owning TodayOrderActivity
 * supplies the list, and each getView call builds its row by inflating the layout anew.
 */
package com.talnoro.wuye.ui.activity;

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

final class DishClassifyAdapter extends BaseAdapter {

    final TodayOrderActivity activity;
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public DishClassifyAdapter(TodayOrderActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list is replaced with an empty one, so getCount returns 0 instead of throwing. A
        // non-null list is kept by reference.
        if (items == null) {
            this.items = new ArrayList();
        } else {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are simply positions, so an id belongs to a slot rather than to a particular
        // entry.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {

        // Stays null only if no inflater was obtained in the constructor, and in that case null is
        // returned as the row.
        View rowView = null;
        if (inflater != null) {
            
            rowView = inflater.inflate(R.layout.item_dishes_classify,
                    null);
            TextView classNameText = (TextView) rowView.findViewById(R.id.tv_name);
            TextView countText = (TextView) rowView.findViewById(R.id.tv_count);
            // Every element is cast to Commodity, so an element of any other type throws
            // ClassCastException when its row is built.
            classNameText.setText(((Commodity) items.get(position)).name + "："
                    );
            countText.setText(((Commodity) items.get(position)).count + "份");
        }
        return rowView;
    }

}
