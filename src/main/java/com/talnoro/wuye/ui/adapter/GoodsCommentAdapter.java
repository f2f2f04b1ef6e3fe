package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for rating and commenting on each commodity in an order. Each row edits its
 * Commodity in place, so the list items carry the user's rating and comment text.
 */
public final class GoodsCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Dishes data
     */
    private List items = null;

    /**
     * Constructor
     * 
     * @param context
     */
    public GoodsCommentAdapter(Context context) {
        // Only this constructor sets the inflater and the list. With the no-argument constructor,
        // getCount and getView throw NullPointerException.
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
    }

    public GoodsCommentAdapter() {

    }

    public List getItems() {
        return this.items;
    }

    /**
     * Add data items
     * 
     * @param itemsSet
     */
    public void addItems(List itemsSet) {
        // Logs the whole incoming list, including its toString of every element.
        Logger.logInfo("---->>comment goods items:"+itemsSet);
        // Appends to the current list rather than replacing it. Passing null throws.
        items.addAll(itemsSet);
        this.notifyDataSetChanged();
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
        // The id is the row position, so it is not stable if items are removed or reordered.
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        if (convertView == null) {
            holder = new GoodsViewHolder(this);
            // Inflated with a null parent, so layout params from the root of the row layout are
            // not applied.
            convertView = inflater.inflate(R.layout.item_dish_comment, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_dish);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
            holder.commentInput = (EditText) convertView.findViewById(R.id.et_comment);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        // Rows are recycled, so every field must be set again below. Otherwise a reused row would
        // show the previous commodity's values.
        final Commodity dishes = (Commodity) items.get(position);
        ImageLoaderHelper.getInstance().displayImage(dishes.imagePath, holder.imageView);
        holder.nameView.setText(dishes.name);
        holder.priceView.setText(dishes.price + "");

        // The previous commodity's watcher is removed before the input shows this commodity's
        // comment, so neither writes to the other.
        holder.commentInput.removeTextChangedListener(holder.commentWatcher);
        holder.commentInput.setText(dishes.estimationText);
        //take the comment text from the input
        dishes.estimationText = holder.commentInput.getText().toString();
        // The bar shows this commodity's rating, set with no listener so the previous commodity's
        // rating is left alone.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        holder.ratingBar.setRating(dishes.estimationCode);
        // A code of 0 means not yet rated. It takes the bar's current value, truncated to an int,
        // so a bar at 4.5 yields 4.
        if (dishes.estimationCode == 0) {
            dishes.estimationCode = (int) holder.ratingBar.getRating();
        }
        //score rating
        holder.ratingBar.setOnRatingBarChangeListener(new GoodsRatingListener(this, dishes));
        // addTextChangedListener adds rather than replaces, so the holder keeps the one watcher
        // to remove on the next bind.
        holder.commentWatcher = new GoodsCommentWatcher(this, dishes);
        holder.commentInput.addTextChangedListener(holder.commentWatcher);
        return convertView;
    }
}
