/*
 * Backs a ListView of supplier orders, building each row from a SupplierOrder and its Commodity
 * goods, which are inflated into a nested LinearLayout. The status fixed at construction picks the
 * row style: code and validity for 301, and a detail or comment button for 303.
 * OrderItemClickListener also reads that status to choose a target screen. Rows reuse a
 * MyOrderViewHolder kept in the view tag, and click listeners are created on every bind, sharing
 * the adapter's context and status. ExpandToggleListener flips an order's expanded flag and calls
 * notifyDataSetChanged, which re-enters getView to redraw the row with two or all goods.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the user's orders.
 */
public final class MyOrderAdapter extends BaseAdapter
{
	private LayoutInflater inflater = null;

	/**
	 * Held by reference: setOrders with a non-empty list stores the caller's list itself, so later
	 * changes to that list show up here.
	 */
	private List orders = null;
	/**
	 * Reassigned to the bound order's goods on every getView call, so it only has meaning inside
	 * that call.
	 */
	private List goodsList = new ArrayList();

	/**
	 * Order state of this whole list; 301 and 303 are the values getView and
	 * OrderItemClickListener branch on. It is package-visible so the listeners can read it.
	 */
	int status;

	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	Context context;


	/**
	 * Leaves the list, inflater and context null; the two-argument constructor is the one that
	 * prepares them.
	 */
	public MyOrderAdapter() {
        super();
    }


	public MyOrderAdapter(Context context, int status)
	{
		this.context = context;

		orders = new ArrayList();
		inflater = LayoutInflater.from(context);

		this.status = status;
	}


	/**
	 * Appends to whatever list is held, which after a non-empty setOrders is the caller's own
	 * list.
	 */
	public final void addOrders(List lst)
	{
		orders.addAll(lst);
		notifyDataSetChanged();
	}


	/**
	 * Replaces the orders; a null or empty list clears them.
	 *
	 * @param lst new orders
	 */
	public final void setOrders(List lst)
	{
		if ((lst == null) || (lst.size() == 0))
		{
			orders.clear();
			notifyDataSetChanged();
			return;
		}

		orders = lst;
		notifyDataSetChanged();
	}


	@Override
	public final int getCount()
	{
		return orders.size();
	}


	@Override
	public final Object getItem(int position)
	{
		return orders.get(position);
	}


	@Override
	public final long getItemId(int position)
	{
		// Ids are the positions themselves.
		return position;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{

		MyOrderViewHolder holder;
		// Only a new row inflates the layout and looks up its views; recycled rows get the same
		// holder back from the tag.
		if (convertView == null)
		{
			holder = new MyOrderViewHolder(this);
			convertView = inflater.inflate(R.layout.item_my_order_veg_shop_card, null);
			holder.categoryText = ((TextView) convertView.findViewById(R.id.tv_category));
			holder.stateText = ((TextView) convertView.findViewById(R.id.tv_state));

			holder.seeMoreContainer = ((LinearLayout) convertView.findViewById(R.id.ll_see_more));
			holder.seeMoreText = ((TextView) convertView.findViewById(R.id.tv_see_more));
			holder.arrowImage = ((ImageView) convertView.findViewById(R.id.iv_arrow));

			holder.goodsContainer = ((LinearLayout) convertView.findViewById(R.id.ll_goods));

			holder.codeContainer = ((RelativeLayout) convertView.findViewById(R.id.rl_code));
			holder.codeText = ((TextView) convertView.findViewById(R.id.tv_code));
			holder.timeText = ((TextView) convertView.findViewById(R.id.tv_time));

			holder.goodsNumText = ((TextView) convertView.findViewById(R.id.tv_goods_num));
			holder.priceText = ((TextView) convertView.findViewById(R.id.tv_price));
			holder.detailText = ((TextView) convertView.findViewById(R.id.tv_see_order_detail));
			holder.commentText = ((TextView) convertView.findViewById(R.id.tv_comment));
			convertView.setTag(holder);
		}
		else
		{
			holder = (MyOrderViewHolder) convertView.getTag();
		}


		// A null entry skips all text binding; the listeners below are still attached, and
		// OrderItemClickListener checks for null itself.
		final SupplierOrder order = (SupplierOrder) orders.get(position);
		Logger.logInfo("---->>\u8ba2\u5355\u5546\u54c1\uff1a" + order);
		if (order != null)
		{
			// Category
			holder.categoryText.setText(order.supplierName);

			// Commodity
			goodsList = order.goodsList;


			// Order status
			if (status == 301) // not consumed
			{
				holder.stateText.setText("\u672a\u6d88\u8d39");
				holder.codeContainer.setVisibility(View.VISIBLE);
				holder.detailText.setVisibility(View.GONE);
				holder.commentText.setVisibility(View.GONE);
				holder.codeText.setText(order.code);
				holder.timeText.setText("有效期：" + order.delay);
			}
			else if (status == 303) // finished
			{
				holder.stateText.setText("\u5df2\u5b8c\u6210");
				holder.codeContainer.setVisibility(View.GONE);
				holder.detailText.setVisibility(View.VISIBLE);
				holder.commentText.setVisibility(View.VISIBLE);

				// commented 0 shows only the comment button; any other value shows only the
				// detail button.
				if (order.commented == 0)
				{
					holder.commentText.setVisibility(View.VISIBLE);
					holder.detailText.setVisibility(View.GONE);
				}
				else
				{
					holder.detailText.setVisibility(View.VISIBLE);
					holder.commentText.setVisibility(View.GONE);
				}
			}


			// Cleared first because a recycled row still holds the goods views of the order it
			// showed before.
			holder.goodsContainer.removeAllViews();
			if ((goodsList != null) && (goodsList.size() > 0))
			{

				// All goods are shown when the order is expanded or has two or fewer, else two: 5
				// goods collapsed show 2, expanded they show 5, and 2 goods show 2 either way.
				int displayCount = (order.expanded || (goodsList.size() <= 2) ? goodsList.size() : 2);
				for (int i = 0; i < displayCount; i++)
				{
					View goodsView = inflater.inflate(R.layout.item_order_veg, null);
					ImageView goodsImageView = (ImageView) goodsView.findViewById(R.id.iv_goods);
					goodsImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					TextView goodsNameText = (TextView) goodsView.findViewById(R.id.tv_goods_name);
					TextView goodsNumText = (TextView) goodsView.findViewById(R.id.tv_goods_num);
					TextView goodsPriceText = (TextView) goodsView.findViewById(R.id.tv_goods_price);
					View line = goodsView.findViewById(R.id.line);
					holder.goodsContainer.addView(goodsView);

					// The divider under the last shown row is hidden. When expanded, that row is
					// index size-1. When collapsed with more than two goods, only rows 0 and 1
					// exist, so it is index 1. When collapsed with two or fewer, it is size-1
					// again. With 3 goods collapsed, row 0 keeps its line and row 1 hides it.
					if (order.expanded == true)
					{
						if (i == goodsList.size() - 1)
						{
							line.setVisibility(View.INVISIBLE);
						}
						else
						{
							line.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						if (goodsList.size() > 2)
						{
							if (i == 1)
							{
								line.setVisibility(View.INVISIBLE);
							}
							else
							{
								line.setVisibility(View.VISIBLE);
							}
						}
						else
						{
							if (i == (goodsList.size() - 1))
							{
								line.setVisibility(View.INVISIBLE);
							}
							else
							{
								line.setVisibility(View.VISIBLE);
							}
						}
					}

					Commodity item = (Commodity) goodsList.get(i);
					ImageLoaderHelper.getInstance().displayImage(item.imagePath, goodsImageView);
					goodsNameText.setText(item.name);
					goodsNumText.setText("x" + item.count);
					goodsPriceText.setText(item.price + "");
				}
			}


			// The toggle text and arrow follow the expanded flag, so the next tap's effect matches
			// what the row shows.
			if (order.expanded)
			{
				holder.seeMoreText.setText("点击收回");
				holder.arrowImage.setImageResource(R.drawable.arrow_two_more_up);
			}
			else
			{
				holder.seeMoreText.setText("点击查看更多");
				holder.arrowImage.setImageResource(R.drawable.arrow_two_more_down);
			}

			// The expand control appears only with more than two goods, the only case where
			// collapsing hides anything; its listener is replaced on each bind so it targets this
			// row's order.
			if ((goodsList != null) && (goodsList.size() > 2))
			{
				holder.seeMoreContainer.setVisibility(View.VISIBLE);
				holder.seeMoreContainer.setOnClickListener(new ExpandToggleListener(this, order));
			}
			else
			{
				holder.seeMoreContainer.setVisibility(View.GONE);
			}


			// order.count fills the format placeholder of the common_goods string resource.
			holder.goodsNumText.setText(String.format(
				context.getResources().getString(R.string.common_goods), order.count));
			if (order.priceSum > 0)
			{
				holder.priceText.setText(NumberUtils.roundTwoDecimals(order.priceSum) + "");
			}
		}


		// These listeners are rebuilt on each bind, so a recycled row never keeps the order it
		// showed before.
		holder.detailText.setOnClickListener(new FinishDetailClickListener(this, order));

		holder.commentText.setOnClickListener(new CommentClickListener(this, order));

		convertView.setOnClickListener(new OrderItemClickListener(this, order));

		return convertView;
	}

}
