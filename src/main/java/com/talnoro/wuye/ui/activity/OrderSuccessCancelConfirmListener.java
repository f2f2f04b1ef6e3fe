package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Swaps the tab highlight so the second tab turns green, then has the activity cancel the order.
 */
final class OrderSuccessCancelConfirmListener implements View.OnClickListener {

    final OrderSuccessActivity activity;

    private final TextView selectedTab;

    private final TextView unselectedTab;

    OrderSuccessCancelConfirmListener(OrderSuccessActivity activity, TextView selectedTab, TextView unselectedTab) {
        this.activity = activity;
        this.selectedTab = selectedTab;
        this.unselectedTab = unselectedTab;
    }

    @Override
    public void onClick(View v) {
        selectedTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
        selectedTab.setTextColor(activity.getResources().getColor(R.color.font_hint));
        unselectedTab.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        unselectedTab.setTextColor(activity.getResources().getColor(R.color.white));
        OrderSuccessActivity.cancelOrder(activity);
    }

}
