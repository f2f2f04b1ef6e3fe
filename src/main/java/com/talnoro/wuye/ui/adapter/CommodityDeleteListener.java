/*
 * Deletes a cart commodity when its delete icon is tapped, passing the group and child positions
 * fixed when ShoppingCarAdapter bound the row to deleteCommodity, which sends the delete request.
 */
package com.talnoro.wuye.ui.adapter;

import android.view.View;

final class CommodityDeleteListener implements android.view.View.OnClickListener {
	CommodityDeleteListener(ShoppingCarAdapter shoppingCarAdapter, int groupPosition, int childPosition)
	{
		this.adapter = shoppingCarAdapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public final void onClick(View v) {
		this.adapter.deleteCommodity(this.groupPosition, this.childPosition);
		this.adapter.notifyDataSetChanged();
	}

	final ShoppingCarAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

}
