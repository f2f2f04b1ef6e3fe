/*
 * Confirms an order cancel. It greys the first option view, highlights the second in green and
 * white, then starts the cancel through CurrentOrderUserActivity.cancelOrder.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * 确认取消订单点击监听器
 */
final class CurrentOrderCancelConfirmListener implements View.OnClickListener {
    final CurrentOrderUserActivity activity;
    private final TextView primaryView;
    private final TextView secondaryView;

    CurrentOrderCancelConfirmListener(CurrentOrderUserActivity activity, TextView primaryView, TextView secondaryView) {
        this.activity = activity;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public final void onClick(View v) {
        // The four style calls run before cancelOrder, so the highlight is already applied when
        // the request begins.
        this.primaryView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        this.primaryView.setTextColor(activity.getResources().getColor(R.color.font_hint));
        this.secondaryView.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        this.secondaryView.setTextColor(activity.getResources().getColor(R.color.white));
        CurrentOrderUserActivity.cancelOrder(activity);
    }
}
