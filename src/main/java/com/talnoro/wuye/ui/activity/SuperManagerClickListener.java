/*
 * Routes taps on the super-manager screen to order screens. The visitor, repair, clean and water
 * entries each open a list activity with a "type" extra and a "permission" extra of 1. Clean and
 * water share CleanWaterOrderListActivity and differ only by type, 25 versus 2. The vegetable
 * entry opens its management screen, and the back icon closes this screen.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;

final class SuperManagerClickListener implements View.OnClickListener {

    final SuperManagerActivity activity;

    SuperManagerClickListener(SuperManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_visitor:
                Intent visitorIntent = new Intent(activity, VisitorOrderListActivity.class);
                visitorIntent.putExtra("type", 18);
                // All four order lists opened here receive the same permission value, 1.
                visitorIntent.putExtra("permission", 1);
                activity.startActivity(visitorIntent);
                break;
            case R.id.tv_repair:
                Intent repairIntent = new Intent(activity, RepairOrderListActivity.class);
                repairIntent.putExtra("type", 1);
                repairIntent.putExtra("permission", 1);
                activity.startActivity(repairIntent);
                break;
            case R.id.tv_clean:
                Intent cleanIntent = new Intent(activity, CleanWaterOrderListActivity.class);
                cleanIntent.putExtra("type", 25);
                cleanIntent.putExtra("permission", 1);
                activity.startActivity(cleanIntent);
                break;
            case R.id.tv_water:
                // Same target as the clean case; only the type extra tells the two lists apart.
                Intent waterIntent = new Intent(activity, CleanWaterOrderListActivity.class);
                waterIntent.putExtra("type", 2);
                waterIntent.putExtra("permission", 1);
                activity.startActivity(waterIntent);
                break;
            case R.id.tv_cleanvegetable:
                // This screen is started with no type or permission extras, unlike the order lists
                // above.
                Intent intent = new Intent(activity,CleanVegManageActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.iv_back:
                activity.finish();
                break;
            // Views whose ids are not listed here do nothing.
            default:
                break;
        }
    }

}
