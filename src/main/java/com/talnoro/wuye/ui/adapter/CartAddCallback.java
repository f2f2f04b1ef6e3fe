/*
 * Handles the server reply to a one-step change in cart quantity made from a shopping cart row.
 * CountIncreaseListener and CountReduceListener create one per click, passing the count read
 * before the request and a step of +1 or -1. On success the row's text field, the Commodity and
 * the list are updated, and a COMMODITY_UPDATE broadcast carries the server's goodsCount. Any
 * failure only shows a long toast.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.Dishes;

final class CartAddCallback implements RequestCallback {
	CartAddCallback(ShoppingCarAdapter shoppingCarAdapter, EditText countText, int count, int stepCount, Commodity commodity)
	{
		this.adapter = shoppingCarAdapter;
		this.countText = countText;
		// The count as read from the field when the click was handled, not when the reply arrives;
		// the new value is this plus the step.
		this.count = count;
		this.stepCount = stepCount;
		this.commodity = commodity;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(ApiResponse response) {
		// A flag of zero or less counts as failure, and so does a reply without a body.
		if ((response == null) || (response.data == null) || (((Dishes)response.data).flag <= 0))
		{
			Toast.makeText(this.adapter.context, "操作失败," + (response == null || response.data == null ? "" : ((Dishes)response.data).message) + ",请稍后再试!", Toast.LENGTH_LONG).show();
		}
		else
		{
			// the server accepted the change, apply the step locally
			this.countText.setText(String.valueOf(this.count + this.stepCount));
			// The model takes its count back from the field so the two agree: a count of 3 with a
			// step of -1 writes "2" and then stores 2.
			this.commodity.count = Integer.parseInt(this.countText.getText().toString());
			this.adapter.notifyDataSetChanged();

			Intent intent = new Intent("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
			intent.putExtra("iCount", ((Dishes)response.data).goodsCount);
			this.adapter.context.sendBroadcast(intent);
		}
	}

	@Override
	public final void onFailure(Status status) {
		Toast.makeText(this.adapter.context, "操作失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
	}

	final ShoppingCarAdapter adapter;
	private final EditText countText;
	private final int count;
	private final int stepCount;
	private final Commodity commodity;

}
