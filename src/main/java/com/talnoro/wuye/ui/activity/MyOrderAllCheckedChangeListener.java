/*
 * Forwards each radio-group selection change to the all-orders activity, passing the newly checked
 * button id so switchTab can move to the matching tab.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.RadioGroup;

final class MyOrderAllCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final MyOrderAllActivity activity;

    MyOrderAllCheckedChangeListener(MyOrderAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyOrderAllActivity.switchTab(activity, checkedId);
    }
}
