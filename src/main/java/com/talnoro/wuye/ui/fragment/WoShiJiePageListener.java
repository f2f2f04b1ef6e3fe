package com.talnoro.wuye.ui.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Page-change listener with empty bodies; registering it has no effect on paging.
 */
final class WoShiJiePageListener implements OnPageChangeListener {
   final FragmentWoShiJie fragment;

   WoShiJiePageListener(FragmentWoShiJie fragment) {
      this.fragment = fragment;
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
