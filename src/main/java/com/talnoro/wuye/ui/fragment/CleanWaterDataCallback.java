/*
 * Delivers a clean-water order list result to FragmentCleanWaterOrderList. On success the orders
 * go to the static showItems and the UI is restored. On failure a toast with the status message
 * comes before onLoadFailed.
 */
package com.talnoro.wuye.ui.fragment;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.OrderListBean;

final class CleanWaterDataCallback implements RequestCallback {
   final FragmentCleanWaterOrderList fragment;

   CleanWaterDataCallback(FragmentCleanWaterOrderList fr) {
      this.fragment = fr;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      // Loading is hidden first on both paths, before the list or a toast changes.
      this.fragment.hideLoading();
      FragmentCleanWaterOrderList.showItems(this.fragment, ((OrderListBean)response.getData()).getOrders());
      this.fragment.restoreUi();
   }

   @Override
   public final void onFailure(Status status) {
      this.fragment.hideLoading();
      Toast.makeText(this.fragment.getActivity(), "数据加载失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
      FragmentCleanWaterOrderList.onLoadFailed(this.fragment);
   }
}
