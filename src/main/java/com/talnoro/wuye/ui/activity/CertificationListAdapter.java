/*
 * List adapter that shows the name of each DishesDetail item in the certification list on the dish
 * detail screen. setItems swaps in the caller's list, or clears the current one when given null or
 * an empty list. getView inflates item_renzheng rows, caches the name view in a
 * CertificationViewHolder through the row's tag, and binds a click listener that opens the full
 * list.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.DishesDetail;

import java.util.ArrayList;
import java.util.List;

final class CertificationListAdapter extends BaseAdapter {
    final CleanVegetableDetailActivity activity;
    /**
     * Package-visible so CertificationItemClickListener can read it. It starts as an empty
     * ArrayList, so getCount never sees null.
     */
    List items;
    private LayoutInflater inflater;
    private Context context;

    public CertificationListAdapter(CleanVegetableDetailActivity activity,Context context) {
        this.activity = activity;
        this.context=context;
        this.items=new ArrayList();
        inflater=LayoutInflater.from(context);
    }

    public final void setItems(List items) {
        if (items == null || items.size() == 0) {
            // The list is cleared in place rather than set to null. If an earlier setItems call
            // handed in a caller's list, that same list object is emptied here.
            this.items.clear();
            this.notifyDataSetChanged();
        } else {
            // The caller's list is kept by reference, not copied.
            this.items = items;
            this.notifyDataSetChanged();
        }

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
        // Positions double as ids, so an id follows the row slot, not the item.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CertificationViewHolder holder;
        // Rows are inflated once and then recycled; the holder saved in the tag skips findViewById
        // on reuse.
        if(convertView == null) {
            holder = new CertificationViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_renzheng, (ViewGroup)null);
            holder.nameView = ((TextView)convertView.findViewById(R.id.tv_name));
            convertView.setTag(holder);
        } else {
            holder = (CertificationViewHolder)convertView.getTag();
        }
        // The cast requires every item to be a DishesDetail.
        DishesDetail info= (DishesDetail) items.get(position);
        holder.nameView.setText(info.name);
        // A new listener is attached on each bind, and every row opens the same whole list
        // whatever its position.
        convertView.setOnClickListener(new CertificationItemClickListener(this));
        return  convertView;
    }
}
