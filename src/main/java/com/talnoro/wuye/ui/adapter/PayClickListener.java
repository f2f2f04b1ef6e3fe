/*
 * Handles the pay button of an unpaid order by opening ShoppingCarPayActivity with the row's
 * CartData under the "data" extra. The order is whatever the row held when the listener was
 * created at bind time.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.ui.activity.ShoppingCarPayActivity;

final class PayClickListener implements View.OnClickListener {
    final OrderNopayAdapter adapter;
    private final CartData order;
    PayClickListener(OrderNopayAdapter adapter, CartData order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        // 去支付
        Intent intent = new Intent(adapter.context, ShoppingCarPayActivity.class);
        intent.putExtra("data", order);
        adapter.context.startActivity(intent);
    }
}
