/*
 * Handles a tap in the RepairOrderListActivity category grid. It records the tapped item's id as
 * the filter, restyles the items so only the tapped one is highlighted, and schedules the grid to
 * close. It then gives each of the four order fragments the new filter and broadcasts a refresh.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.config.ResourceIds;
import com.talnoro.wuye.model.CategoryItem;
import com.talnoro.wuye.ui.adapter.MaintenanceAdapter;

import java.util.List;

/**
 * item事件监听.
 */
final class OrderTypeItemClickListener implements AdapterView.OnItemClickListener {
    final RepairOrderListActivity activity;
    private final List items;

    OrderTypeItemClickListener(RepairOrderListActivity act, List list) {
        this.activity = act;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id of the tapped item is used as the category id.
        activity.selectedCategoryIndex = ((CategoryItem) parent.getAdapter().getItem(position)).getId();

        // Icons come from the extended arrays, indexed by position; e.g. tapping position 1 gives
        // item 1 tabIconsSelectedExtended[1] and each other item i tabIconsNormalExtended[i]. The
        // adapter must list items in the same order as the items list.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                ((CategoryItem) parent.getAdapter().getItem(position))
                        .setIconRes(ResourceIds.tabIconsSelectedExtended[position]);
                ((CategoryItem) parent.getAdapter().getItem(position))
                        .setTextColor(activity.getResources().getColor(R.color.font_blue));
            } else {
                ((CategoryItem) parent.getAdapter().getItem(i))
                        .setIconRes(ResourceIds.tabIconsNormalExtended[i]);
                ((CategoryItem) parent.getAdapter().getItem(i))
                        .setTextColor(activity.getResources().getColor(R.color.font_hint));
            }
        }
        ((MaintenanceAdapter) parent.getAdapter()).notifyDataSetChanged();

        // Hiding is posted 100 ms later on a Handler bound to the current thread's looper, so it
        // runs after this method has returned.
        new Handler().postDelayed(new ResetSwitchRunnable(this), 100);

        activity.filterId = activity.selectedCategoryIndex;

        // The four fragments get the same type, filter and permission and differ only in the last
        // argument; the refresh broadcast goes out after all four are updated.
        activity.allOrdersFragment.setFilter(activity.orderType, activity.filterId,
                activity.permission, -1);
        activity.pendingFragment.setFilter(activity.orderType, activity.filterId,
                activity.permission, 11);
        activity.processingFragment.setFilter(activity.orderType, activity.filterId,
                activity.permission, 12);
        activity.finishedFragment.setFilter(activity.orderType, activity.filterId,
                activity.permission, 14);

        RepairOrderListActivity.sendOrderRefreshBroadcast(activity);
    }
}
