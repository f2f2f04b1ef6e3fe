/*
 * Pages through the startup activity's guidePages array in a ViewPager. Each position's view is
 * added when instantiated and removed when destroyed. The page count is the array's length.
 */
package com.talnoro.wuye.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter {
    final StartUpActivity owner;

    private GuidePagerAdapter(StartUpActivity startUpActivity) {
        this.owner = startUpActivity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    GuidePagerAdapter(StartUpActivity startUpActivity, byte marker) {
        this(startUpActivity);
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object item) {
        viewgroup.removeView(owner.guidePages[i]);
    }

    @Override
    public final int getCount() {
        return owner.guidePages.length;
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        ViewPager viewpager = (ViewPager) view;
        // The view returned here is itself the page key that isViewFromObject compares.
        viewpager.addView(owner.guidePages[i], 0);
        return owner.guidePages[i];
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        // This matches because instantiateItem returns the page view itself.
        return view == item;
    }
}
