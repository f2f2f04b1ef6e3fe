/*
 * Opens the shopping cart screen. The dish detail activity is reached through the parent click
 * listener that created this one, and the clicked view is not used.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

final class OpenShoppingCarClickListener implements View.OnClickListener {
    final CleanVegetableDetailClickListener parentListener;

    OpenShoppingCarClickListener(CleanVegetableDetailClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onClick(View view) {
        Intent intent=new Intent(parentListener.activity,ShoppingCarActivity.class);
        parentListener.activity.startActivity(intent);
    }
}
