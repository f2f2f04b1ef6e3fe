/*
 * Feeds the unpaid-order list. Each CartData row shows its goods count and total price, one block
 * per supplier with a line for each of its goods, and cancel and pay buttons. getView rebuilds the
 * supplier and goods views on every bind and gives the buttons new listeners bound to that row's
 * order. The cancel path goes through a confirmation dialog back into cancelOrder, and its
 * CancelOrderCallback removes the order from items on success, so items is shared with that
 * callback.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.parser.CancelOrderParams;
import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.MyOrderAllActivity;
import com.talnoro.wuye.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未付款订单详情界面适配器
 * 
 */

public final class OrderNopayAdapter extends BaseAdapter {

    /**
     * Read directly by this package's listeners and callback, for resources, starting activities
     * and casting to the hosting activity.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so CancelOrderCallback can remove a cancelled order from it.
     */
    List items = null;

    public OrderNopayAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    public OrderNopayAdapter() {
        super();
    }

    /**
     * Sends p_api_cartCheckDelete through the hosting MyOrderAllActivity, keyed by the session's
     * user id and the order's sCheckNo. The dialog goes to the callback so it can be closed after
     * the response.
     */
    protected final void cancelOrder(CartData order, AlertDialog dialog) {
        // 取消订单
        Map paramsMap = new HashMap();
        paramsMap.put("iUserId", UserSessionManager.getInstance().getUserId());
        paramsMap.put("sCheckNo", order.sCheckNo);
        ((MyOrderAllActivity) context).sendRequestAsUser("p_api_cartCheckDelete", paramsMap, CancelOrderParams.create(), new CancelOrderCallback(this, order, dialog));
    }

    /**
     * Appends to whatever list items holds now, which after setItems may be the caller's own list.
     */
    public void addItems(List itemsSet) {
        items.addAll(itemsSet);
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty list clears items in place. A non-empty list becomes items itself, so later
     * removals and appends also change the caller's list.
     */
    public void setItems(List list) {
        if (list == null || list.size() == 0) {
            items.clear();
            this.notifyDataSetChanged();
        } else {
            items = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderNopayViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderNopayViewHolder(this);
            convertView = inflater.inflate(R.layout.item_my_order_nopay, null);
            holder.supplierLayout = (LinearLayout) convertView.findViewById(R.id.ll_supplier);
            holder.goodsNumView = (TextView) convertView.findViewById(R.id.tv_goods_num);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.tv_cancel_order);
            holder.payButton = (TextView) convertView.findViewById(R.id.tv_pay_order);
            convertView.setTag(holder);
        } else {
            holder = (OrderNopayViewHolder) convertView.getTag();
        }

        CartData order = (CartData) items.get(position);
        // common_goods is a format string filled with the order's item count.
        holder.goodsNumView.setText(String.format(context.getResources().getString(R.string.common_goods), order.iCount));
        if (order.dPriceSum > 0) {
            holder.priceView.setText(NumberUtils.roundTwoDecimals(order.dPriceSum) + "");
        }

        // 用于显示商品的view
        View goodsView = null;
        // 商品数据
        List suppliers = new ArrayList();
        // 商品名称、图片、名称、件数、单价
        TextView goodsNameView = null;
        TextView goodsNumberView = null;
        TextView goodsPriceView = null;
        ImageView goodsImage = null;
        View lineView = null;
        // 添加商品,先移除之前的所有view
        suppliers = order.supplierList;
        // The row may be recycled, so the previous order's supplier blocks are cleared before this
        // order's blocks are added.
        holder.supplierLayout.removeAllViews();
        if (suppliers != null && suppliers.size() > 0) {
            TextView salesNameView = null;
            LinearLayout layout = null;
            View supplierView = null;
            SupplierOrder supplier = null;
            for (int i = 0; i < suppliers.size(); ++i) {
                // A new item_order_supplier view is inflated for each supplier on every bind; none
                // is reused.
                supplierView = inflater.inflate(R.layout.item_order_supplier, null);
                salesNameView = (TextView) supplierView.findViewById(R.id.tv_sales_name);
                layout = (LinearLayout) supplierView.findViewById(R.id.ll_goods);
                holder.supplierLayout.addView(supplierView);

                supplier = (SupplierOrder) suppliers.get(i);
                salesNameView.setText(supplier.supplierName + "");
                if (supplier.goodsList != null && supplier.goodsList.size() > 0) {
                    layout.removeAllViews();
                    for (int j = 0; j < supplier.goodsList.size(); ++j) {
                        goodsView = inflater.inflate(R.layout.item_order_veg, null);
                        goodsImage = (ImageView) goodsView.findViewById(R.id.iv_goods);
                        // FIT_XY stretches each goods image to fill its view without keeping its
                        // aspect ratio.
                        goodsImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        goodsNameView = (TextView) goodsView.findViewById(R.id.tv_goods_name);
                        goodsNumberView = (TextView) goodsView.findViewById(R.id.tv_goods_num);
                        goodsPriceView = (TextView) goodsView.findViewById(R.id.tv_goods_price);
                        lineView = goodsView.findViewById(R.id.line);
                        layout.addView(goodsView);
                        if (j == (supplier.goodsList.size() - 1)) {
                            lineView.setVisibility(View.INVISIBLE);
                        } else {
                            lineView.setVisibility(View.VISIBLE);
                        }
                        Commodity goods = (Commodity) supplier.goodsList.get(j);
                        ImageLoaderHelper.getInstance().displayImage(goods.imagePath, goodsImage);
                        goodsNameView.setText(goods.name);
                        // The quantity is shown as "x" plus the count, e.g. x3.
                        goodsNumberView.setText("x" + goods.count);
                        goodsPriceView.setText(goods.price + "");
                    }
                }
            }
        }

        // 取消订单
        holder.cancelButton.setOnClickListener(new CancelClickListener(this, order));
        // New listeners are set on every bind so a recycled row's buttons act on the order it now
        // shows.
        holder.payButton.setOnClickListener(new PayClickListener(this, order));
        return convertView;
    }
}
