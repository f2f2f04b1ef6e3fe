/*
 * Routes three cart broadcasts to the shopping cart activity's static helpers. A commodity update
 * refreshes visibility, select state and total price, in that order. The count-price action
 * refreshes only the total, and the select action refreshes only the select state.
 */
package com.talnoro.wuye.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CartUpdateReceiver extends BroadcastReceiver {
    final ShoppingCarActivity owner;

    CartUpdateReceiver(ShoppingCarActivity shoppingCarActivity) {
        this.owner = shoppingCarActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // CartRefreshCallback sends the COUNT_PRICE and SELECT actions after each reload; any
        // other action is ignored.
        if (action.equals("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE")) {
            ShoppingCarActivity.refreshListVisibility(owner);
            ShoppingCarActivity.updateSelectState(owner);
            ShoppingCarActivity.updateTotalPrice(owner);
        } else if (action.equals("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE")) {
            ShoppingCarActivity.updateTotalPrice(owner);
        } else if (action.equals("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_SELECT")) {
            ShoppingCarActivity.updateSelectState(owner);
        }
    }
}
