/*
 * Copies a comment input's text into its commodity's estimationText after every edit, so the
 * comment is kept in the model and not in the recycled row. GoodsCommentAdapter swaps watchers on
 * each bind, so each watcher writes only to its own commodity.
 */
package com.talnoro.wuye.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.talnoro.wuye.model.Commodity;

final class GoodsCommentWatcher implements TextWatcher {
    final GoodsCommentAdapter adapter;
    private final Commodity goods;

    GoodsCommentWatcher(GoodsCommentAdapter adapter, Commodity goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        goods.estimationText = editable.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
