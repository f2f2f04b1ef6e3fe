/*
 * Forwards a checked radio id to whichever owner the listener was built with. Each constructor
 * sets exactly one owner field and leaves the other null, so a HomeGroupActivity gets switchTab
 * and a HomeGroupFragmentActivity gets selectTab.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.RadioGroup;

/**
 * RadioGroup选中变化监听器
 */
final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final HomeGroupFragmentActivity activity;
    final HomeGroupActivity groupActivity;

    TabCheckedChangeListener(HomeGroupFragmentActivity activity) {
        this.activity = activity;
        this.groupActivity = null;
    }

    TabCheckedChangeListener(HomeGroupActivity groupActivity) {
        this.activity = null;
        this.groupActivity = groupActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // groupActivity is tested first; when it is null, activity must be set or selectTab
        // throws.
        if (this.groupActivity != null) {
            this.groupActivity.switchTab(checkedId);
            return;
        }
        this.activity.selectTab(checkedId);
    }
}
