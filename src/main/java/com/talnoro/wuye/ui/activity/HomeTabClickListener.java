/*
 * Forwards the tapped view's id to HomeGroupFragmentActivity.selectTab, which decides what that id
 * selects.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

/**
 * Tab切换点击监听器
 */
final class HomeTabClickListener implements View.OnClickListener {
    final HomeGroupFragmentActivity activity;

    HomeTabClickListener(HomeGroupFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(view.getId());
    }
}
