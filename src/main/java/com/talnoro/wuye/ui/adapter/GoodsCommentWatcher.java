package com.talnoro.wuye.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.talnoro.wuye.model.Commodity;

/**
 * Mirrors the comment input into the commodity's estimationText.
 */
final class GoodsCommentWatcher implements TextWatcher {
    final GoodsCommentAdapter adapter;
    private final Commodity goods;

    GoodsCommentWatcher(GoodsCommentAdapter adapter, Commodity goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Empty text is ignored. Deleting the whole comment leaves the last non-empty text stored,
        // not an empty string.
        if (!TextUtils.isEmpty(editable.toString())) {
            goods.estimationText = editable.toString();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
