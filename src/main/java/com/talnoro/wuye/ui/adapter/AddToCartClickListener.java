/*
 * Click handler for a dish row's increase button. When a user is logged in and stock remains, it
 * adds one unit to the cart through the adapter. When stock has run out it shows a sold-out toast,
 * and when no user id is set it opens the login screen.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.HomeGroupFragmentActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;

final class AddToCartClickListener implements View.OnClickListener {
    final CleanVegetableAdapter adapter;
    private final DishesDetail goods;
    private final ItemHolder holder;

    AddToCartClickListener(CleanVegetableAdapter adapter, DishesDetail goods,
                           ItemHolder holder) {
        this.adapter = adapter;
        this.goods = goods;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The flag is flipped around the request so it is true only while the click runs.
        goods.putInCart = !goods.putInCart;
        // A user id of zero or below means no one is logged in, so no cart request is built.
        if (UserSessionManager.getInstance().getUserId() > 0) {
            // sellStatus serves as the remaining stock: with cartCount 3 and sellStatus 3 the add
            // is refused. The toast path casts the context, so the adapter must be built with a
            // HomeGroupFragmentActivity.
            if (goods.cartCount < goods.sellStatus) {
                adapter.updateCartCount(holder, goods, 1);
            } else {
                ((HomeGroupFragmentActivity) adapter.context).showToast(goods.name + "，今日已售尽");
            }
        } else {
            Intent intent = new Intent(adapter.context, LoginActivity.class);

            adapter.context.startActivity(intent);
        }
        // This second toggle returns putInCart to its value from before the click on every branch
        // above.
        goods.putInCart = !goods.putInCart;
    }
}
