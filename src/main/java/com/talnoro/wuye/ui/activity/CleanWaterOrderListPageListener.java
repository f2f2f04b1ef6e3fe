/*
 * Page-change listener for the clean water order list's ViewPager. All three callbacks are empty,
 * so swipes and page selections trigger no extra work.
 */
package com.talnoro.wuye.ui.activity;

import android.support.v4.view.ViewPager;

final class CleanWaterOrderListPageListener implements ViewPager.OnPageChangeListener {
    final CleanWaterOrderListActivity activity;

    CleanWaterOrderListPageListener(CleanWaterOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
