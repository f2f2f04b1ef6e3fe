/*
 * Reacts to WeChat pay result broadcasts on the pay screen. Success starts a payment check stamped
 * with the current time. Cancel opens the all-orders screen and closes the pay screen without
 * asking the server.
 */
package com.talnoro.wuye.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayStatusReceiver extends BroadcastReceiver {
    final ShoppingCarPayActivity owner;

    PayStatusReceiver(ShoppingCarPayActivity shoppingCarPayActivity) {
        this.owner = shoppingCarPayActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than these two are ignored.
        if (action.equals("com.talnoro.wuye.WXPayEntryActivity.action.PAY_SUCCESS")) {
            owner.checkPayResult(System.currentTimeMillis());
        } else if (action.equals("com.talnoro.wuye.WXPayEntryActivity.action.PAY_CANCEL")) {
            Intent orderIntent = new Intent(owner, MyOrderAllActivity.class);
            owner.startActivity(orderIntent);
            owner.finish();
        }
    }
}
