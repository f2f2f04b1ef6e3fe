/*
 * Handles the lifecycle of a cart-item delete request for the item at a fixed group and child
 * position. Start, success and failure each call into the hosting ShoppingCarActivity to show or
 * hide progress, so the adapter's context must be that activity. A successful reply removes the
 * item from the adapter's data, drops its group once empty, refreshes the list and broadcasts the
 * new goods count; any other outcome only shows a toast.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.ui.activity.ShoppingCarActivity;

/**
 * Delete callback.
 */
final class CartDeleteCallback implements RequestCallback
{
	final ShoppingCarAdapter adapter;
	private final int        groupPosition;
	private final int        childPosition;


	CartDeleteCallback(ShoppingCarAdapter adapter, int gPosition, int cPosition)
	{
		this.adapter = adapter;
		this.groupPosition = gPosition;
		this.childPosition = cPosition;
	}


	@Override
	public final void onStart()
	{
		((ShoppingCarActivity) adapter.context).showProgress();
	}


	@Override
	public final void onSuccess(ApiResponse response)
	{
		((ShoppingCarActivity) adapter.context).hideProgress();

		// Success needs a non-null response, a non-null data object and a flag above zero; a flag
		// of 0 or less falls to the failure toast, which includes the server's message when data
		// is present.
		if ((response != null) && (response.data != null) && (((Dishes) response.data).flag > 0))
		{
			Toast.makeText(adapter.context, "\u5220\u9664\u6210\u529f", Toast.LENGTH_LONG)
				.show();

			// Delete this item and update the UI
			((SupplierOrder) adapter.items
				.get(groupPosition)).goodsList
				.remove(childPosition);
			// Checked after the removal: a group holding one item has size 0 once it is removed,
			// so the whole supplier group goes too and later groups shift down one index.
			if (((SupplierOrder) adapter.items
				.get(groupPosition)).goodsList
				.size() == 0)
			{
				adapter.items.remove(groupPosition);
			}
			adapter.notifyDataSetChanged();

			// Broadcast the new commodity count
			Intent intent = new Intent("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
			// The count sent as iCount is the server's goodsCount, not a recount of the adapter's
			// remaining items.
			intent.putExtra("iCount", ((Dishes) response.data).goodsCount);
			adapter.context.sendBroadcast(intent);
		}
		else
		{
			Toast.makeText(
				adapter.context,
				"\u5220\u9664\u5931\u8d25," + (response == null || response.data == null ? "" : ((Dishes) response.data).message) + ",\u8bf7\u7a0d\u540e\u518d\u8bd5!",
				Toast.LENGTH_LONG)
				.show();
		}
	}


	@Override
	public final void onFailure(Status status)
	{
		((ShoppingCarActivity) adapter.context).hideProgress();

		Toast.makeText(adapter.context, "\u5220\u9664\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01" + status.message, Toast.LENGTH_LONG)
			.show();
	}
}
