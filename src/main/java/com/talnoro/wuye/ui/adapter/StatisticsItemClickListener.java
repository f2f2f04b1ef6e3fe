/*
 * Opens OrderDetailActivity for one goods row of the sales statistics. It passes the begin and end
 * times, the goods' menuId and name, and an empty search text. The times come from the hosting
 * OrderStatisticsActivity when the row is tapped, so the detail screen gets the range in effect at
 * that moment, not at bind time.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.ui.activity.OrderDetailActivity;
import com.talnoro.wuye.ui.activity.OrderStatisticsActivity;

final class StatisticsItemClickListener implements View.OnClickListener {
    final OrderStatisticsAdapter adapter;
    private final Commodity goods;

    StatisticsItemClickListener(OrderStatisticsAdapter adapter, Commodity goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        intent.putExtra("sBegin", ((OrderStatisticsActivity) adapter.context).getBeginTime());
        intent.putExtra("sEnd", ((OrderStatisticsActivity) adapter.context).getEndTime());
        intent.putExtra("iMenuId", goods.menuId);
        intent.putExtra("sSearch", "");
        intent.putExtra("sName", goods.name);
        adapter.context.startActivity(intent);
    }
}
