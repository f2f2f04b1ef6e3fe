/*
 * Maps refresh and load-more gestures to beginLoad on FragmentMyOrderNoPay, flagged with state bit
 * 8 or 16.
 */
package com.talnoro.wuye.ui.fragment;

import com.talnoro.wuye.ui.widget.RefreshListener;

final class NoPayRefreshListener implements RefreshListener {
   final FragmentMyOrderNoPay fragment;

   NoPayRefreshListener(FragmentMyOrderNoPay fr) {
      this.fragment = fr;
   }

   @Override
   public final void onRefresh() {
      // The gesture is dropped while any state bit is set.
      if(this.fragment.state == 0) {
         this.fragment.state = this.fragment.state | 8;
         this.fragment.beginLoad();
      }
   }

   @Override
   public final void onLoadMore() {
      if(this.fragment.state == 0) {
         this.fragment.state = this.fragment.state | 16;
         this.fragment.beginLoad();
      }
   }
}
