/*
 * Row click handler that opens CleanVegetableDetailActivity for a dish. It passes the dish's menu
 * id, shelf id and name as extras, plus a fixed from value of 2.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.ui.activity.CleanVegetableDetailActivity;

final class ItemDetailClickListener implements View.OnClickListener {
    final CleanVegetableAdapter adapter;
    private final DishesDetail goods;

    ItemDetailClickListener(CleanVegetableAdapter adapter, DishesDetail goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, CleanVegetableDetailActivity.class);

        intent.putExtra("iMenuId", goods.menuId);
        // iShelfId and sName use the same keys as the parameters of the adapter's cart request.
        intent.putExtra("iShelfId", goods.shelfId);
        intent.putExtra("from", 2);
        intent.putExtra("sName", goods.name);

        adapter.context.startActivity(intent);
    }
}
