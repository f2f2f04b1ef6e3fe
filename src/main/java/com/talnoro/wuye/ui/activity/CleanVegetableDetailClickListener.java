/*
 * Routes clicks on the dish detail screen. Back finishes the activity, the add button adds the
 * current dish to the cart, and the cart button opens the shopping cart.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.session.UserSessionManager;

final class CleanVegetableDetailClickListener implements View.OnClickListener {
    final CleanVegetableDetailActivity activity;

    CleanVegetableDetailClickListener(CleanVegetableDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.rl_addshoppingcar:
                // A user id above zero counts as logged in; otherwise the login screen opens
                // instead of the add.
                if (UserSessionManager.getInstance().getUserId() > 0) {
                    // currentDish must already be loaded. A sellStatus of zero or less only shows
                    // a sold-out toast.
                    if (activity.currentDish.sellStatus > 0) {
                        activity.addToCart();
                    } else {
                        activity.showToast(activity.currentDish.name + "，今日已售尽");
                    }
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.rl_shoppingcar:
                // This delegates to a fresh OpenShoppingCarClickListener, which reaches the
                // activity back through this listener.
                new OpenShoppingCarClickListener(this).onClick(view);
        }

    }
}
