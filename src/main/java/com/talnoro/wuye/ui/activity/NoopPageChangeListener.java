/*
 * Page change listener for RepairOrderListActivity whose three callbacks are empty, so scrolling,
 * settling or selecting a page does nothing here.
 */
package com.talnoro.wuye.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * 页面切换.
 */
final class NoopPageChangeListener implements ViewPager.OnPageChangeListener {
    final RepairOrderListActivity activity;

    NoopPageChangeListener(RepairOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
