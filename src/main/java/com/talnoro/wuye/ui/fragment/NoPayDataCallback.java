/*
 * Feeds unpaid-order list results to FragmentMyOrderNoPay. The loading indicator is shown once per
 * fragment through its loadingShown flag. A success passes orders to onDataLoaded and always ends
 * with restoreUI. A failure shows the status message and calls onLoadFailed.
 */
package com.talnoro.wuye.ui.fragment;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.OrderList;

import java.util.ArrayList;
import java.util.List;

final class NoPayDataCallback implements RequestCallback {
   final FragmentMyOrderNoPay fragment;

   NoPayDataCallback(FragmentMyOrderNoPay fr) {
      this.fragment = fr;
   }

   @Override
   public final void onStart() {
      // After setLoadingShown, later requests skip showing the indicator again.
      if(!this.fragment.loadingShown) {
         this.fragment.showLoading();
         this.fragment.setLoadingShown();
      }

   }

   @Override
   public final void onSuccess(ApiResponse response) {
      this.fragment.hideLoading();
      // Starts empty, so the first-page fallback below hands onDataLoaded an empty list rather
      // than null.
      List orders = new ArrayList();
      // A null response, null data or an empty order list counts as "no data"; nothing is appended
      // in that case, and an empty first page empties the list.
      if(response != null && response.data != null && ((OrderList)response.data).orders.size() > 0) {
         orders = ((OrderList)response.data).orders;
         this.fragment.onDataLoaded(orders);
      } else if(this.fragment.page != 1) {
         // Past page 1 an empty result only shows a toast; the loaded list stays as it was.
         Toast.makeText(this.fragment.getActivity(), "没有更多数据啦~", Toast.LENGTH_LONG).show();
      } else {
         this.fragment.onDataLoaded(orders);
      }

      this.fragment.restoreUI();
   }

   @Override
   public final void onFailure(Status status) {
      this.fragment.hideLoading();
      Toast.makeText(this.fragment.getActivity(), status.message, Toast.LENGTH_LONG).show();
      this.fragment.onLoadFailed();
   }
}
