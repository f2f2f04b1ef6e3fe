/*
 * Holds the views of one commodity comment row so GoodsCommentAdapter can rebind a recycled row
 * without looking each view up again.
 */
package com.talnoro.wuye.ui.adapter;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class GoodsViewHolder {
    public TextView nameView;
    public TextView priceView;
    public ImageView imageView;
    public RatingBar ratingBar;
    public EditText commentInput;
    /**
     * The watcher now attached to commentInput; text watchers accumulate, so the adapter removes
     * this one before attaching the next.
     */
    public TextWatcher commentWatcher;
    final GoodsCommentAdapter adapter;
    public GoodsViewHolder(GoodsCommentAdapter adapter) {
        this.adapter = adapter;
    }
}
