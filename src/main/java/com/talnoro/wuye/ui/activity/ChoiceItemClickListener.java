/*
 * Handles a tap in the RepairCleanWaterActivity category grid: it stores the tapped item's id as
 * repairId and its position as selPosition, restyles every item so only the tapped one is
 * highlighted, then redraws the grid.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.config.ResourceIds;
import com.talnoro.wuye.model.CategoryItem;
import com.talnoro.wuye.ui.adapter.MaintenanceAdapter;

import java.util.List;

/**
 * Item点击事件.
 */
final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final List items;
    final RepairCleanWaterActivity activity;

    ChoiceItemClickListener(RepairCleanWaterActivity act, List list) {
        this.activity = act;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.repairId = ((CategoryItem) parent.getAdapter().getItem(position)).getId();
        activity.selPosition = position;

        // The loop counts over the items list but reads entries through the adapter, so both must
        // hold the same items in the same order; e.g. tapping position 2 gives item 2
        // tabIconsSelected[2] with blue text and each other item i tabIconsNormal[i] with
        // hint-colored text.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                ((CategoryItem) parent.getAdapter().getItem(position))
                        .setIconRes(ResourceIds.tabIconsSelected[position]);
                ((CategoryItem) parent.getAdapter().getItem(position))
                        .setTextColor(activity.getResources()
                                .getColor(R.color.font_blue));
            } else {
                ((CategoryItem) parent.getAdapter().getItem(i))
                        .setIconRes(ResourceIds.tabIconsNormal[i]);
                ((CategoryItem) parent.getAdapter().getItem(i))
                        .setTextColor(activity.getResources()
                                .getColor(R.color.font_hint));
            }
        }
        ((MaintenanceAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
