/*
 * Sends the answer to a two-button prompt back to the pay screen. Cancelling calls the owner's
 * notifyCheck. Confirming calls checkPayResult with the current time in milliseconds.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.ui.callback.ActionListener;

final class AlipayResultCallback implements ActionListener {
    final ShoppingCarPayActivity owner;

    AlipayResultCallback(ShoppingCarPayActivity shoppingCarPayActivity) {
        this.owner = shoppingCarPayActivity;
    }

    @Override
    public final void onCancel() {
        owner.notifyCheck();
    }

    @Override
    public final void onConfirm() {
        owner.checkPayResult(System.currentTimeMillis());
    }
}
