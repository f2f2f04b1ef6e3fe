/*
 * ViewPager page-change listener bound to either FragmentWoShiJie or WoShiJieActivity. Each
 * constructor sets one and leaves the other null.
 */
package com.talnoro.wuye.ui.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.talnoro.wuye.ui.activity.WoShiJieActivity;

public final class WoShiJiePageListener implements OnPageChangeListener {
   final FragmentWoShiJie fragment;
   final WoShiJieActivity activity;

   WoShiJiePageListener(FragmentWoShiJie fragment) {
      this.fragment = fragment;
      this.activity = null;
   }

   /**
    * Public, so the activity outside this package can build one; the fragment constructor is
    * package-private.
    */
   public WoShiJiePageListener(WoShiJieActivity activity) {
      this.fragment = null;
      this.activity = activity;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
   }
}
