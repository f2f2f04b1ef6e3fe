/*
 * Hands a repair order list result to FragmentRepairOrderList. On success the orders go to
 * onDataLoaded as returned, with no empty-page check here, then restoreUI runs. On failure a toast
 * with the status message comes before onLoadFailed.
 */
package com.talnoro.wuye.ui.fragment;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.OrderListBean;

final class RepairOrderDataCallback implements RequestCallback {
   final FragmentRepairOrderList fragment;

   RepairOrderDataCallback(FragmentRepairOrderList fr) {
      this.fragment = fr;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      // Loading is hidden before either outcome touches the list.
      this.fragment.hideLoading();
      this.fragment.onDataLoaded(((OrderListBean)response.getData()).getOrders());
      this.fragment.restoreUI();
   }

   @Override
   public final void onFailure(Status status) {
      this.fragment.hideLoading();
      Toast.makeText(this.fragment.getActivity(), "数据加载失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
      this.fragment.onLoadFailed();
   }
}
