/*
 * Backs a single-choice list of CompanyFloorDoorResult options: each row shows the option's name
 * and a selection bar that is visible only for the checked item. selectPosition rewrites the
 * checked flag on every item and redraws, so the list view reflects the choice through getView.
 * setItems either clears the current list or swaps in the caller's list, then redraws.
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
import com.talnoro.wuye.model.CompanyFloorDoorResult;

import java.util.ArrayList;
import java.util.List;

public final class OptionListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;
    public OptionListAdapter(){
    }
    public OptionListAdapter(Context context){
        this.context = context;
       inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }
    /**点某项进行选择*/
    public void selectPosition(int position){
    	// For a position inside the list exactly one item ends up checked; for example, position 2
    	// in a list of four checks only item 2. A position outside the list unchecks all of them.
    	for(int i=0;i<getCount();i++){
    		if(position == i){
    			((CompanyFloorDoorResult)items.get(i)).checked = true;
    		}else{
    			((CompanyFloorDoorResult)items.get(i)).checked = false;
    		}
    	}
    	notifyDataSetChanged();
    }
    public void setItems(List items){
    	if(items==null || items.size()==0){
    		this.items.clear();
    		notifyDataSetChanged();
    	}else{
            // Null or empty input clears the list in place; otherwise the caller's list is kept by
            // reference.
            this.items = items;
            notifyDataSetChanged();
    	}
    }
    public int getCount(){
        return items.size();
    }
    public Object getItem(int position){
        return items.get(position);
    }
    public long getItemId(int position){
        return position;
    }
    public android.view.View getView(int position, View convertView, ViewGroup parent){
    	OptionViewHolder holder;
        
        if (convertView == null){
            holder = new OptionViewHolder(this);
            convertView = inflater.inflate(R.layout.item_dialog_custom, null);
            holder.selectBar = (ImageView)convertView.findViewById(R.id.iv_sel_bar);
            holder.selectBar.setVisibility(View.INVISIBLE);
            holder.content = (TextView)convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else{
        	holder = (OptionViewHolder)convertView.getTag();
        }
        CompanyFloorDoorResult option = (CompanyFloorDoorResult)items.get(position);
        // INVISIBLE rather than GONE keeps the bar's space, so the text stays aligned whether or
        // not the row is checked.
        if(option.checked){
        	holder.selectBar.setVisibility(View.VISIBLE);
        }else{
        	holder.selectBar.setVisibility(View.INVISIBLE);
        }
        holder.content.setText(option.getName());
        return convertView;
    }
}
