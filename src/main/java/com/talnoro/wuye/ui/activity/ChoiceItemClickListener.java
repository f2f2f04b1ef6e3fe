package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.config.ResourceIds;
import com.talnoro.wuye.model.PagingParams;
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
        // The PagingParams fields are reused here: pageNo holds the item id, pageSize an icon
        // resource and total a color.
        activity.repairId = ((PagingParams) parent.getAdapter().getItem(position)).getPageNo();
        activity.selPosition = position;

        // Marks the tapped item with the selected icon and blue color and resets every other item.
        // The icon arrays must have at least items.size() entries.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                ((PagingParams) parent.getAdapter().getItem(position))
                        .setPageSize(ResourceIds.tabIconsSelected[position]);
                ((PagingParams) parent.getAdapter().getItem(position))
                        .setTotal(activity.getResources()
                                .getColor(R.color.font_blue));
            } else {
                ((PagingParams) parent.getAdapter().getItem(i))
                        .setPageSize(ResourceIds.tabIconsNormal[i]);
                ((PagingParams) parent.getAdapter().getItem(i))
                        .setTotal(activity.getResources()
                                .getColor(R.color.font_hint));
            }
        }
        ((MaintenanceAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
