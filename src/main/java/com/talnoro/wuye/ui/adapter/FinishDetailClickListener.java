/*
 * Opens MyOrderDetailFinishActivity for one order from its detail button, starting it through the
 * adapter's context.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.ui.activity.MyOrderDetailFinishActivity;

final class FinishDetailClickListener implements View.OnClickListener
{
	final MyOrderAdapter adapter;
    private final SupplierOrder order;

    FinishDetailClickListener(MyOrderAdapter adapter, SupplierOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(adapter.context, MyOrderDetailFinishActivity.class);
		// Only the order's codeId is passed, under iCodeId, the same key OrderItemClickListener
		// uses for both detail screens.
		intent.putExtra("iCodeId", order.codeId);
		adapter.context.startActivity(intent);
	}
}
