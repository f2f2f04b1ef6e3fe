/*
 * Opens an order's detail screen when its whole row is clicked, choosing the screen from the
 * adapter's status and passing the order's codeId under iCodeId.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.ui.activity.MyOrderDetailFinishActivity;
import com.talnoro.wuye.ui.activity.MyOrderDetailNoGetActivity;

final class OrderItemClickListener implements View.OnClickListener
{
	final MyOrderAdapter adapter;
    private final SupplierOrder order;

    OrderItemClickListener(MyOrderAdapter adapter, SupplierOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
	public final void onClick(View view)
	{
		// Rows bound with a null order get this listener too, and for them a click does nothing.
		if (order != null)
		{
			// 301 leads to MyOrderDetailNoGetActivity and 303 to MyOrderDetailFinishActivity; any
			// other status ignores the click.
			if (adapter.status == 301)
			{
				Intent intent = new Intent(adapter.context, MyOrderDetailNoGetActivity.class);
				intent.putExtra("iCodeId", order.codeId);
				adapter.context.startActivity(intent);
			}
			else if (adapter.status == 303)
			{
				Intent intent = new Intent(adapter.context, MyOrderDetailFinishActivity.class);
				intent.putExtra("iCodeId", order.codeId);
				adapter.context.startActivity(intent);
			}
		}
	}
}
