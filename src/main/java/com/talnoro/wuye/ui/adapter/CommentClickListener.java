/*
 * Opens DishesCommentActivity for one order when its comment button is clicked, starting it
 * through the adapter's context.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.ui.activity.DishesCommentActivity;

final class CommentClickListener implements View.OnClickListener
{
	final MyOrderAdapter adapter;
    private final SupplierOrder order;

    CommentClickListener(MyOrderAdapter adapter, SupplierOrder order) {
        this.adapter = adapter;
        this.order = order;
    }


    @Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(adapter.context, DishesCommentActivity.class);
		// The whole order object travels under the key data, unlike the detail screens, which
		// receive only codeId.
		intent.putExtra("data", order);
		adapter.context.startActivity(intent);
	}
}
