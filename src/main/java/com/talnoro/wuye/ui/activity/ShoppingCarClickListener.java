/*
 * Routes clicks on the shopping cart screen. Back finishes it, the phone icon opens the
 * phone-change dialog, the select-all row calls toggleSelectAll, and the settlement button starts
 * checkout.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class ShoppingCarClickListener implements View.OnClickListener {
    final ShoppingCarActivity owner;

    ShoppingCarClickListener(ShoppingCarActivity shoppingCarActivity) {
        this.owner = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                owner.finish();
                return;
            case R.id.iv_phone_modify:
                ShoppingCarActivity.showModifyPhoneDialog(owner);
                return;
            case R.id.ll_select_all:
                ShoppingCarActivity.toggleSelectAll(owner);
                return;
            case R.id.iv_settlement:
                // Unlike the other actions, which are static helpers taking the activity, checkout
                // is called on the activity instance.
                owner.checkout();
            default:
                return;
        }
    }
}
