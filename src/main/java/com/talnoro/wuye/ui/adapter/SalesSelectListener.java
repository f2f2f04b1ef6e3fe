/*
 * Toggles a whole supplier when its check icon is tapped. The supplier's flag flips and every
 * commodity in its goodsList gets the same value. The cart is then redrawn, and COMMODITY_SELECT
 * and COMMODITY_COUNT_PRICE are broadcast.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.SupplierOrder;

import java.util.Iterator;

final class SalesSelectListener implements android.view.View.OnClickListener {
	SalesSelectListener(ShoppingCarAdapter shoppingCarAdapter, SupplierOrder sales)
	{
		this.adapter = shoppingCarAdapter;
		this.sales = sales;
	}

	public final void onClick(View v) {
		this.sales.selected = (!this.sales.selected);

		if (this.sales.selected) {
			for (Iterator iterator = this.sales.goodsList.iterator(); iterator.hasNext(); ) { Commodity commodity = 
					(Commodity)iterator.next();
						commodity.selected = true; }
		}
		else {
			for (Iterator iterator = this.sales.goodsList.iterator(); iterator.hasNext(); ) { Commodity commodity = 
					(Commodity)iterator.next();
						commodity.selected = false; }

		}

		// The redraw runs refreshSalesCheck, which derives the supplier flag from its commodities
		// again, so a supplier with an empty goodsList goes back to unselected.
		this.adapter.notifyDataSetChanged();

		this.adapter.context.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_SELECT"));
		this.adapter.context.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE"));
	}

	final ShoppingCarAdapter adapter;
	private final SupplierOrder sales;

}
