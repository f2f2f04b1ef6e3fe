/*
 * Feeds a list view with comment rows: each Comment in the backing list is bound to a recycled row
 * showing user, phone, star rating, time, optional text and a dish line. Callers fill the list
 * through setItems, appendItems or clearItems, and each of these triggers a redraw. The list view
 * then pulls rows through getCount and getView. Row views are cached in a CommentViewHolder stored
 * as the view's tag, so view lookups happen once per inflated row.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.Comment;
import com.talnoro.wuye.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class CommentListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private LayoutInflater inflater;

    /**
     * Leaves the list and inflater unset; the Context constructor is the one that prepares both.
     */
    public CommentListAdapter(){
    	items = null;
    }

    public CommentListAdapter(Context context){
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
    public void clearItems(){
    	items.clear();
        notifyDataSetChanged();
    }
    public void appendItems(List appendedList){
        items.addAll(appendedList);
        notifyDataSetChanged();
    }
    /**
     * Null or empty input clears the current list in place; otherwise the caller's list itself
     * becomes the backing list, so later appendItems calls add to that same list.
     */
    public void setItems(List items){
    	if(items==null || items.size()==0){
    		this.items.clear();
    		notifyDataSetChanged();
    	}else{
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
    /**
     * The position doubles as the id, so an item's id changes whenever items before it are added
     * or removed.
     */
    public long getItemId(int position){
        return position;
    }
    public android.view.View getView(int position, View convertView, ViewGroup parent){
    	CommentViewHolder holder;
        
        // A new row is inflated and its views looked up only when no recycled view is offered;
        // recycled rows reuse the holder kept in their tag.
        if (convertView == null){
        	holder = new CommentViewHolder(this);
            convertView = inflater.inflate(R.layout.item_comment_statistics, null);
            holder.userName = (TextView)convertView.findViewById(R.id.tv_user_name);
            holder.userPhone = (TextView)convertView.findViewById(R.id.tv_user_phone);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.comment = (TextView)convertView.findViewById(R.id.tv_comment);
            holder.dishName = (TextView)convertView.findViewById(R.id.tv_dish_name);
            holder.dishNum = (TextView)convertView.findViewById(R.id.tv_dish_num);
            holder.dishPriceSum = (TextView)convertView.findViewById(R.id.tv_dish_price_sum);
            holder.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingBar1);

            convertView.setTag(holder);
        } else
        {
        	holder = (CommentViewHolder)convertView.getTag();
        }
        Comment comment = (Comment)items.get(position);
        holder.userName.setText(comment.userNo);
        holder.userPhone.setText(comment.mobile);
        holder.ratingBar.setRating(comment.estimationLevel);
        holder.time.setText(DateUtils.formatTimestamp(comment.estimationTime, "yyyy-MM-dd  HH:mm"));
        // Visibility is set in both branches because a recycled row may arrive hidden or shown
        // from the comment it displayed before.
        if(!TextUtils.isEmpty(comment.estimation)){
        	holder.comment.setVisibility(View.VISIBLE);
        	holder.comment.setText(comment.estimation);
        }else{
        	holder.comment.setVisibility(View.GONE);
        }
        holder.dishName.setText(comment.name);
        // A count of 3 shows as x3份.
        holder.dishNum.setText("x"+comment.count+"份");
        holder.dishPriceSum.setText(String.valueOf(comment.priceSum));

        return convertView;
    }
}
