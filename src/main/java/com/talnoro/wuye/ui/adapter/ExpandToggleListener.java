/*
 * Flips the order's expanded flag and refreshes the adapter so getView redraws that order with all
 * its goods or only two; the flag lives on the model, so it survives row recycling.
 */
package com.talnoro.wuye.ui.adapter;

import android.view.View;

import com.talnoro.wuye.model.SupplierOrder;

final class ExpandToggleListener implements View.OnClickListener
{
	final MyOrderAdapter adapter;
    private final SupplierOrder order;

    ExpandToggleListener(MyOrderAdapter adapter, SupplierOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
	public final void onClick(View view)
	{
		order.expanded = !order.expanded;
		adapter.notifyDataSetChanged();
	}
}
