/*
 * Holds the views of one comment row so CommentListAdapter can rebind a recycled row without
 * repeated view lookups; it also keeps its adapter.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

final class CommentViewHolder{
    TextView userName;
    TextView userPhone;
    TextView time;
    TextView comment;
    TextView dishName;
    TextView dishNum;
    TextView dishPriceSum;
    RatingBar ratingBar;
    final CommentListAdapter owner;

    CommentViewHolder(CommentListAdapter adapter){
        owner = adapter;
    }
}
