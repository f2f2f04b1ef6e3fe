package com.talnoro.wuye.ui.fragment;

import com.talnoro.wuye.ui.widget.RefreshListener;

/**
 * Turns pull-to-refresh and load-more gestures into beginLoad calls, flagging a refresh with state
 * bit 8 and load-more with bit 16.
 */
final class RepairOrderRefreshListener implements RefreshListener {
   final FragmentRepairOrderList fragment;

   RepairOrderRefreshListener(FragmentRepairOrderList fr) {
      this.fragment = fr;
   }

   @Override
   public final void onRefresh() {
      // The gesture is dropped while any state bit is set.
      if(this.fragment.state == 0) {
         this.fragment.state |= 8;
         this.fragment.beginLoad();
      }

   }

   @Override
   public final void onLoadMore() {
      if(this.fragment.state == 0) {
         this.fragment.state |= 16;
         this.fragment.beginLoad();
      }

   }
}
