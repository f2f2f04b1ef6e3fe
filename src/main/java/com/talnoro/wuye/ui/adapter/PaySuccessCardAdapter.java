/*
 * Lists the per-supplier cards shown after payment, one SupplierOrder per row. getView reuses a
 * PaySuccessCardHolder stored as the row's tag to fill in the supplier name, the two-decimal
 * total, the code, the pickup address and the delay text. It then rebuilds one nested row for each
 * commodity in the order's goodsList. The Context constructor creates the list and the inflater
 * that the other methods rely on.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.util.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PaySuccessCardAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds SupplierOrder elements; getView casts each one without checking.
	 */
	private List items = null;

	public PaySuccessCardAdapter()
	{
	}

	public PaySuccessCardAdapter(Context context)
	{
		this.context = context;
		this.items = new ArrayList();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null or empty argument clears the current list in place; anything else replaces the
	 * reference, so the adapter then shares and shows the caller's list.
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
		PaySuccessCardHolder holder = null;
		// A new card is inflated only when there is no view to recycle; the holder saved with
		// setTag spares the findViewById lookups on later binds.
		if (convertView == null) {
			holder = new PaySuccessCardHolder(this);
			convertView = this.inflater.inflate(R.layout.item_pay_success_card, null);
			holder.salesName = ((TextView)convertView.findViewById(R.id.tv_sales_name));
			holder.goodsContainer = 
					((LinearLayout)convertView.findViewById(R.id.ll_goods));
			holder.priceText = 
					((TextView)convertView.findViewById(R.id.tv_price));
			holder.codeText = 
					((TextView)convertView.findViewById(R.id.tv_code));
			holder.addressText = 
					((TextView)convertView.findViewById(R.id.tv_address));
			holder.timeText = 
					((TextView)convertView.findViewById(R.id.tv_time));
			convertView.setTag(holder);
		}
		else {
			holder = (PaySuccessCardHolder)convertView.getTag();
		}

		SupplierOrder order = (SupplierOrder)this.items.get(position);

		holder.salesName.setText(order.supplierName);
		holder.priceText.setText(String.valueOf(
											NumberUtils.roundTwoDecimals(order.priceSum)));
		holder.codeText.setText(order.code);
		holder.addressText.setText("取货地址：" + order.placeName);
		holder.timeText.setText(order.delay);

		// Cleared first because a recycled card still holds the commodity rows of the order it
		// showed before. The order is already dereferenced above, so the null test only guards
		// the goods check.
		holder.goodsContainer.removeAllViews();
		if ((order != null) && (order.goodsList.size() > 0))
		{
			// one row per purchased commodity
			for (Iterator iterator = order.goodsList.iterator(); iterator.hasNext(); ) { Commodity commodity = 
					(Commodity)iterator.next();
						// A commodity row is inflated afresh for every commodity on every bind,
						// and its image is loaded by path through the shared ImageLoaderHelper.
						View vegetableLayout = this.inflater.inflate(R.layout.item_order_veg, null);
						ImageView vegIcon = (ImageView)vegetableLayout.findViewById(R.id.iv_goods);
						TextView vegTitle = (TextView)vegetableLayout.findViewById(R.id.tv_goods_name);
						TextView vegCount = (TextView)vegetableLayout.findViewById(R.id.tv_goods_num);
						TextView vegPrice = (TextView)vegetableLayout.findViewById(R.id.tv_goods_price);

						ImageLoaderHelper.getInstance().
							displayImage(commodity.imagePath, vegIcon);
						vegTitle.setText(commodity.name);
						vegCount.setText("x" + commodity.count);
						vegPrice.setText(String.valueOf(commodity.price));

						holder.goodsContainer.addView(vegetableLayout); }

		}

		return convertView;
	}
}
