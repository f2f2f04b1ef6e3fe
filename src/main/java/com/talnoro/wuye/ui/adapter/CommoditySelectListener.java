/*
 * Toggles one commodity's selection when its check icon is tapped. It then redraws the cart so
 * getView recomputes the check icons, the supplier totals and the supplier check, and broadcasts
 * COMMODITY_SELECT and COMMODITY_COUNT_PRICE through the adapter's context.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.Commodity;

final class CommoditySelectListener implements android.view.View.OnClickListener {
	CommoditySelectListener(ShoppingCarAdapter shoppingCarAdapter, Commodity commodity)
	{
		this.adapter = shoppingCarAdapter;
		this.commodity = commodity;
	}

	public final void onClick(View v) {
		this.commodity.selected = (!this.commodity.selected);
		this.adapter.notifyDataSetChanged();

		this.adapter.context.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_SELECT"));
		this.adapter.context.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE"));
	}

	final ShoppingCarAdapter adapter;
	private final Commodity commodity;

}
