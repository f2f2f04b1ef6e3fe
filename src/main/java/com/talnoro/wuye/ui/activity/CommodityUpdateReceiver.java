/*
 * Broadcast receiver that keeps the dish detail screen's cart badge in step with COMMODITY_UPDATE
 * broadcasts, such as the one AddToCartCallback sends after a successful add.
 */
package com.talnoro.wuye.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class CommodityUpdateReceiver extends BroadcastReceiver {
    final CleanVegetableDetailActivity activity;

    CommodityUpdateReceiver(CleanVegetableDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE")) {
            // A missing iCount extra reads as 0 and hides the badge.
            int count = intent.getIntExtra("iCount", 0);
            // For example, a count of 3 shows "3", and 0 hides the badge but keeps its space.
            if(count == 0) {
                activity.shoppingCarNumText.setVisibility(View.INVISIBLE);
            } else {
                activity.shoppingCarNumText.setVisibility(View.VISIBLE);
                activity.shoppingCarNumText.setText(count + "");
            }
        }

    }
}
