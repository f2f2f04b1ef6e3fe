/*
 * Caches one unpaid-order row's fixed views for OrderNopayAdapter; supplierLayout is emptied and
 * refilled on every bind.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderNopayViewHolder {
    final OrderNopayAdapter adapter;
    TextView priceView;
    TextView cancelButton;
    TextView payButton;
    TextView goodsNumView;
    LinearLayout supplierLayout;

    OrderNopayViewHolder(OrderNopayAdapter adapter) {
        this.adapter = adapter;
    }
}
