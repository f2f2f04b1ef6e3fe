/*
 * Asks ImgBrowseActivity's pager to redraw on every scroll frame; the page-selected and
 * scroll-state events are ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * ViewPager页面变化监听器
 */
final class ImgPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImgBrowseActivity activity;

    ImgPageChangeListener(ImgBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The null check skips the redraw while pager is unset.
        if (this.activity.pager != null) {
            this.activity.pager.invalidate();
        }

    }

    @Override
    public final void onPageSelected(int position) {
    }
}
