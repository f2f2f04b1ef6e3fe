/*
 * Click handler for a dish row's reduce button. When a user is logged in and the cart holds at
 * least one, it removes one unit through the adapter; at zero it does nothing. When no user id is
 * set, it opens the login screen.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.LoginActivity;

final class RemoveFromCartClickListener implements View.OnClickListener {
    final CleanVegetableAdapter adapter;

    private final DishesDetail goods;
    private final ItemHolder holder;

    RemoveFromCartClickListener(CleanVegetableAdapter adapter, DishesDetail goods,
                                ItemHolder holder) {
        this.adapter = adapter;
        this.goods = goods;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Flipped before the request and back after it, on every path.
        goods.selected = !goods.selected;
        if (UserSessionManager.getInstance().getUserId() > 0) {
            // At cartCount 0 no request is sent, so this button never asks for a count below zero.
            if (goods.cartCount > 0) {
                adapter.updateCartCount(holder, goods, -1);
            }
        } else {
            Intent intent = new Intent(adapter.context, LoginActivity.class);

            adapter.context.startActivity(intent);
        }
        goods.selected = !goods.selected;
    }
}
