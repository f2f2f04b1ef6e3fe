/*
 * Keeps a commodity's estimationCode in step with its rating bar and holds the score at 1 or more.
 * A rating below 1.0, for example 0.5, resets the bar to 1.0 and stores 1, while 3.5 is stored as
 * 3 by truncation.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.RatingBar;

import com.talnoro.wuye.model.Commodity;

final class GoodsRatingListener implements RatingBar.OnRatingBarChangeListener {
    final GoodsCommentAdapter adapter;
    private final Commodity goods;

    GoodsRatingListener(GoodsCommentAdapter adapter, Commodity goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1.0F) {
            ratingBar.setRating(1.0F);
            goods.estimationCode = 1;
        } else {
            goods.estimationCode = (int) rating;
        }
    }
}
