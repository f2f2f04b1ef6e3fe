/*
 * Keeps the all-orders radio group in step with the pager: selecting page n checks the radio
 * button at child n, so the buttons must be in the same order as the pages.
 */
package com.talnoro.wuye.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class MyOrderAllPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyOrderAllActivity activity;

    MyOrderAllPageChangeListener(MyOrderAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        ((RadioButton) activity.radioGroup.getChildAt(arg0)).setChecked(true);
    }
}
