/*
 * Feeds vegetable order list results to FragmentMyVegOrderList. Each returned cart holds supplier
 * orders, which are flattened into one list for onDataLoaded. The loading indicator appears once
 * per fragment through loadingShown. Failures show the status message and call onLoadFailed.
 */
package com.talnoro.wuye.ui.fragment;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.model.OrderList;
import com.talnoro.wuye.model.SupplierOrder;

import java.util.ArrayList;
import java.util.List;

final class VegOrderDataCallback implements RequestCallback {
   final FragmentMyVegOrderList fragment;

   VegOrderDataCallback(FragmentMyVegOrderList fr) {
      this.fragment = fr;
   }

   @Override
   public final void onStart() {
      // After setLoadingShown, the indicator is not shown again for later pages.
      if(!this.fragment.loadingShown) {
         this.fragment.showLoading();
         this.fragment.setLoadingShown();
      }

   }

   @Override
   public final void onSuccess(ApiResponse apiResponse) {
      this.fragment.hideLoading();
      this.fragment.hideLoading();
      // Empty to start, so an empty first page still hands onDataLoaded a list.
      List mOrders = new ArrayList();
      if (apiResponse != null && apiResponse.data != null 
    		  && ((OrderList)apiResponse.data).orders.size() > 0) {
          // flatten the supplier orders of every cart into one list
          for(int i = 0; i < ((OrderList)apiResponse.data).orders.size(); ++i) {
        	  // Example: two carts holding 2 and 1 supplier orders yield a three-item list, in
        	  // cart order.
        	  CartData cartData = ((OrderList)apiResponse.data).orders.get(i);
             for(int j = 0; j < cartData.supplierList.size(); ++j) {
            	 mOrders.add((SupplierOrder)cartData.supplierList.get(j));
             }
          }
          this.fragment.onDataLoaded(mOrders);
      } else if(this.fragment.page != 1) {
          // The "no more data" toast appears only past page one; an empty first page stays silent
          // and empties the list.
          Toast.makeText(this.fragment.getActivity(), "没有更多数据啦~", Toast.LENGTH_LONG).show();
      } else {
          this.fragment.onDataLoaded(mOrders);
      }

      // restoreUI runs after every success, whichever branch was taken.
      this.fragment.restoreUI();
   }

   @Override
   public final void onFailure(Status status) {
      this.fragment.hideLoading();
      Toast.makeText(this.fragment.getActivity(), status.message, Toast.LENGTH_LONG).show();
      this.fragment.onLoadFailed();
   }
}
