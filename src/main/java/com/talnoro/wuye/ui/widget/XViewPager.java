/*
 * Lets a ViewPager's swipe paging be switched off. After disableScroll clears the flag, both touch
 * overrides return false without calling the pager, so drags are neither intercepted nor turned
 * into page moves.
 */
package com.talnoro.wuye.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still changes pages.
 */
public class XViewPager extends ViewPager {
    /**
     * Starts true, and nothing here sets it back, so disabling lasts for the life of the view.
     */
    private boolean scrollEnabled = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll() {
        scrollEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
