/*
 * List adapter for the dish menu. Each row shows an image, name, price, remaining portions and
 * current cart count, with increase and reduce buttons, and tapping the row opens the dish detail
 * screen. The buttons call updateCartCount, which sends a cart request with a signed count through
 * the hosting HomeGroupFragmentActivity. It hands the result to CommodityUpdateCallback together
 * with the same holder and item. addItems appends to the list, while setItems replaces or clears
 * it.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.model.api.CartApi;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 洗净菜适配器
 */
public final class CleanVegetableAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Package-visible because the click listeners start activities from it and cast it to
     * HomeGroupFragmentActivity.
     */
    Context context;

    private List items = null;

    /**
     * Leaves items and inflater null, so any list call on an adapter built this way throws a
     * NullPointerException.
     */
    public CleanVegetableAdapter() {
    }

    public CleanVegetableAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    // 向购物车增减该菜品的数量，count 为增量
    void updateCartCount(ItemHolder holder, DishesDetail item, int count) {
        // The increase button passes +1 and the reduce button passes -1. Both go to p_api_cartAdd,
        // and the sign of iCount carries the direction.
        Map params = new HashMap();
        params.put("iShelfId", item.shelfId);
        params.put("sName", item.name);
        params.put("iCount", count);
        // iUserId is null when no one is logged in. Both button listeners call this only after
        // checking the id is positive.
        params.put("iUserId", (UserSessionManager.getInstance().getUserId() > 0) ? Integer.valueOf(UserSessionManager.getInstance().getUserId()) : null);
        ((HomeGroupFragmentActivity) context)
                .sendRequestAsUser("p_api_cartAdd", params, CartApi.getInstance(), new CommodityUpdateCallback(this, item, count, holder));
    }

    public final void addItems(List items) {
        // 此处引用必须为this
        this.items.addAll(items);
        // Appends in place to whichever list is current, so after setItems has stored a caller's
        // list, that list grows too. A null argument throws at addAll.
        notifyDataSetChanged();
    }

    public final void setItems(List items) {
        // A null or empty argument clears the current list rather than replacing it. A non-empty
        // one is stored by reference.
        if (items == null || items.size() == 0) {
            this.items.clear();
            notifyDataSetChanged();
        } else {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
                              final ViewGroup parent) {

        ItemHolder holder;

        if (convertView == null) {

            holder = new ItemHolder(this);

            convertView = inflater.inflate(R.layout.item_clean_vegetable, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_dish_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_dish_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_dish_money);
            holder.stockText = (TextView) convertView.findViewById(R.id.tv_dishes_num);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_shoppingcar_count);
            holder.increaseIcon = (ImageView) convertView.findViewById(R.id.iv_increase);
            holder.reduceIcon = (ImageView) convertView.findViewById(R.id.iv_reduce);

            convertView.setTag(holder);
        } else {

            holder = (ItemHolder) convertView.getTag();
        }

        final DishesDetail item = (DishesDetail) items
                .get(position);
        if (!TextUtils.isEmpty(item.imagePath)) {

            // No display options are passed, unlike in the banner and phone adapters, so the image
            // loader's defaults apply.
            ImageLoaderHelper.getInstance().displayImage(item.imagePath, holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.icon_picture);
        }

        holder.name.setText(item.name);
        holder.priceText.setText(item.price + "");

        // A negative sellStatus is shown as zero: -1 renders '只剩：0份', while 5 renders '只剩：5份'.
        if (item.sellStatus >= 0) {
            holder.stockText.setText("只剩：" + item.sellStatus + "份");
        } else {
            holder.stockText.setText("只剩：0份");
        }

        // The count and reduce button are hidden at zero, so the decrement is only reachable with
        // one or more in the cart.
        if (item.cartCount > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.reduceIcon.setVisibility(View.VISIBLE);
            holder.countText.setText(item.cartCount + "");
        } else {
            holder.countText.setVisibility(View.GONE);
            holder.reduceIcon.setVisibility(View.GONE);
        }

        // Both listeners are set on every bind, so a recycled row never keeps one bound to an
        // earlier item.
        holder.increaseIcon.setOnClickListener(new AddToCartClickListener(this, item, holder));

        holder.reduceIcon.setOnClickListener(new RemoveFromCartClickListener(this, item, holder));

        // Tapping the row outside the two buttons opens the detail screen for this dish.
        convertView.setOnClickListener(new ItemDetailClickListener(this, item));


        return convertView;
    }

}
