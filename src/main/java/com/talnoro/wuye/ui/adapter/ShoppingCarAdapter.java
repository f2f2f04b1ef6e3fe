/*
 * Shows the shopping cart as one row per SupplierOrder, each row holding nested views for that
 * supplier's commodities with quantity, selection and delete controls. getView creates the click
 * listeners for each commodity, adds the selected goods into the supplier total and recomputes the
 * supplier's selected flag from its commodities. The listeners edit the shared Commodity and
 * SupplierOrder objects, redraw through notifyDataSetChanged and send requests through the
 * context. For count changes and deletes, that context must be a ShoppingCarActivity.
 * getSelectedCommodities and getAllCommodities read the same shared objects.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.model.api.CartApi;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.ShoppingCarActivity;
import com.talnoro.wuye.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ShoppingCarAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-visible so that the row listeners and CartAddCallback can show toasts, send
	 * broadcasts and cast it to ShoppingCarActivity.
	 */
	Context context;
	/**
	 * Holds SupplierOrder elements; it is package-visible and shared with the listeners, which
	 * find entries in it by position.
	 */
	List items = null;

	public ShoppingCarAdapter()
	{
	}

	public ShoppingCarAdapter(Context context)
	{
		this.context = context;
		this.items = new ArrayList();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null or empty argument clears the current list in place; otherwise the caller's list
	 * becomes the adapter's own.
	 */
	public void setItems(List items)
	{
		if ((items == null) || (items.size() == 0)) {
			this.items.clear();
			notifyDataSetChanged();
		}
		else {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	/**
	 * Sets the same flag on every supplier and every commodity, then redraws once.
	 */
	public void selectAll(boolean selected)
	{
		for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) { SupplierOrder order = (SupplierOrder)iterator.next();
		order.selected = selected;
		for (Iterator iterator2 = order.goodsList.iterator(); iterator2.hasNext(); ) { Commodity commodity = 
				(Commodity)iterator2.next();
			commodity.selected = selected;
		}
		}

		notifyDataSetChanged();
	}

	// a supplier counts as selected as soon as one of its commodities is
	private static void refreshSalesCheck(ShoppingCarViewHolder holder, SupplierOrder order)
	{
		// Stops at the first selected commodity, and an empty goodsList leaves the flag false. The
		// result is written into order.selected during binding, and getSelectedCommodities depends
		// on that value.
		boolean selected = false;

		for (Iterator iterator = order.goodsList.iterator(); iterator.hasNext(); ) { Commodity commodity = 
							(Commodity)iterator.next();
							if (commodity.selected) {
								selected = true;
								break;
							}
		}

		if (selected) {
			order.selected = true;
			holder.icon.setImageResource(R.drawable.icon_check_circle_selected);
		} else {
			order.selected = false;
			holder.icon.setImageResource(R.drawable.icon_check_circle_normal);
		}
	}

	/**
	 * Flattens every supplier's goodsList into one new list, in supplier order and then in
	 * commodity order.
	 */
	public List getAllCommodities() {
		List list = new ArrayList();

		Iterator iterator = this.items.iterator();
		while (iterator.hasNext()) {
			SupplierOrder order = (SupplierOrder)iterator.next();
			for (Iterator iterator2 = order.goodsList.iterator(); iterator2.hasNext(); ) { Commodity commodity = 
							(Commodity)iterator2.next();
			list.add(commodity);
			}
		}
		return list;
	}

	/**
	 * A commodity is collected only when both it and its supplier are flagged; the supplier flag
	 * is whatever refreshSalesCheck or a select action last wrote.
	 */
	public List getSelectedCommodities() {
		ArrayList list = new ArrayList();
		for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) { SupplierOrder order = (SupplierOrder)iterator.next();
		if (order.selected) {
			for (Iterator iterator2 = order.goodsList.iterator(); iterator2.hasNext(); ) { Commodity commodity = 
					(Commodity)iterator2.next();
				if (commodity.selected)
					list.add(commodity);
			}
		}
		}
		return list;
	}

	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShoppingCarViewHolder holder;
		// A new row is inflated only when there is no view to recycle; otherwise the holder stored
		// with setTag supplies the views.
		if (convertView == null) {
			holder = new ShoppingCarViewHolder(this);
			convertView = this.inflater.inflate(R.layout.item_shoppingcar_sales, null);
			holder.icon = 
					((ImageView)convertView.findViewById(R.id.iv_select_supplier_all));
			holder.nameText = 
					((TextView)convertView.findViewById(R.id.tv_sales_name));
			holder.container = 
					((LinearLayout)convertView.findViewById(R.id.ll_commodity));
			holder.priceText = 
					((TextView)convertView.findViewById(R.id.tv_commodity_count));
			convertView.setTag(holder);
		} else {
			holder = (ShoppingCarViewHolder)convertView.getTag();
		}
		SupplierOrder order = (SupplierOrder)this.items.get(position);
		double price = 0.0D;

		holder.nameText.setText(order.supplierName);

		// Cleared on every bind, so a recycled row never keeps the previous supplier's
		// commodities.
		holder.container.removeAllViews();
		// Commodity rows are rebuilt on every bind, each with new listeners bound to that row's
		// EditText and Commodity, so a listener always matches what is drawn.
		if ((order != null) && (order.goodsList.size() > 0))
		{
			for (int i = 0; i < order.goodsList.size(); i++) {
				Commodity commodity = (Commodity)order.goodsList.get(i);
				View goodsLayout = 
						LayoutInflater.from(this.context).inflate(R.layout.item_shoppingcar, null);
				ImageView vegIcon = (ImageView)goodsLayout.findViewById(R.id.iv_commodity_img);
				TextView vegTitle = (TextView)goodsLayout.findViewById(R.id.tv_commodity_name);
				TextView vegPrice = (TextView)goodsLayout.findViewById(R.id.tv_commodity_price);
				ImageView selectIcon = (ImageView)goodsLayout.findViewById(R.id.iv_select);
				ImageView deleteIcon = (ImageView)goodsLayout.findViewById(R.id.iv_delete);
				EditText countText = 
						(EditText)goodsLayout.findViewById(R.id.et_commodity_num);
				ImageView increaseIcon = (ImageView)goodsLayout.findViewById(R.id.iv_increase);
				ImageView reduceIcon = (ImageView)goodsLayout.findViewById(R.id.iv_reduce);

				holder.container.addView(goodsLayout);

				ImageLoaderHelper.getInstance().
					displayImage(commodity.imagePath, vegIcon);
				vegTitle.setText(commodity.name);
				vegPrice.setText(String.valueOf(commodity.price));

				countText.setText(String.valueOf(commodity.count));
				increaseIcon.setOnClickListener(new CountIncreaseListener(this, countText, commodity));

				reduceIcon.setOnClickListener(new CountReduceListener(this, countText, commodity));

				if (commodity.selected)
					selectIcon.setImageResource(R.drawable.icon_check_circle_selected);
				else {
					selectIcon.setImageResource(R.drawable.icon_check_circle_normal);
				}

				selectIcon.setOnClickListener(new CommoditySelectListener(this, commodity));

				// Both positions are fixed at bind time; deleteCommodity uses them to look the
				// commodity up again.
				deleteIcon.setOnClickListener(new CommodityDeleteListener(this, position, i));
			}

		}

		// total of the selected commodities of this supplier
		for (Iterator iterator = order.goodsList.iterator(); iterator.hasNext(); ) { Commodity commodity = 
				(Commodity)iterator.next();
		// For example, a selected commodity at 2.5 with count 3 adds 7.5, while an unselected one
		// adds nothing; the total is rounded to two decimals for display.
		if ((commodity.selected) && (commodity.count != 0))
			price += commodity.price * commodity.count;
		}

		holder.priceText.setText(String.valueOf(NumberUtils.roundTwoDecimals(price)));
		// Runs after the rows are drawn, so the supplier icon reflects the commodities' current
		// flags.
		refreshSalesCheck(holder, order);

		holder.icon.setOnClickListener(new SalesSelectListener(this, order));
		return convertView;
	}

	/**
	 * Sends p_api_cartDelete with the commodity's cartId and the session user id. This method
	 * leaves the local list unchanged, and CartDeleteCallback receives the same positions.
	 */
	public void deleteCommodity(int groupPosition, int childPosition)
	{
		Map params = new HashMap();
		params.put("iUserId", UserSessionManager.getInstance().getUserId());
		params.put("iCartId", ((Commodity)((SupplierOrder)this.items.get(groupPosition)).goodsList.get(childPosition)).cartId);

		((ShoppingCarActivity)this.context).sendRequestAsUser("p_api_cartDelete", params, CartApi.getInstance(), new CartDeleteCallback(this, groupPosition, childPosition));
	}
}
