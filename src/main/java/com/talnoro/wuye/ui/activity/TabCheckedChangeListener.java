package com.talnoro.wuye.ui.activity;

import android.widget.RadioGroup;

/**
 * RadioGroup选中变化监听器
 */
final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final HomeGroupFragmentActivity activity;

    TabCheckedChangeListener(HomeGroupFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked radio id is used as the tab id, the same mapping as HomeTabClickListener.
        this.activity.selectTab(checkedId);
    }
}
