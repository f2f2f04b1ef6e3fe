/*
 * Handles the result of a clean-vegetable dish request for FragmentCleanVegetables. On success it
 * switches between the list with its cart bar and the placeholder image, appends the dishes and
 * caches a refreshed first page. It then sets the cart badge from the response. On failure it
 * shows a toast and calls the fragment's static onLoadFailed. The state bit 8 that the cache check
 * reads is set by CleanVegReceiver and CleanVegRefreshListener before a refresh load.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.util.CacheManager;

final class CleanVegDataCallback implements RequestCallback {
   final FragmentCleanVegetables fragment;

   CleanVegDataCallback(FragmentCleanVegetables fr) {
      this.fragment = fr;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      this.fragment.hideLoading();
      // A null or empty dish list has two outcomes: on page 1 the placeholder replaces the list,
      // and on a later page the list stays up and only a toast appears.
      if(((Dishes)response.data).dishes != null && ((Dishes)response.data).dishes.size() != 0) {
         // The list and cart are shown and the placeholder image hidden.
         this.fragment.waitImage.setVisibility(View.INVISIBLE);
         this.fragment.listView.setVisibility(View.VISIBLE);
         this.fragment.shoppingCartLayout.setVisibility(View.VISIBLE);
         // cache the first page when it was loaded by a refresh
         if(this.fragment.page == 1 && response != null && (this.fragment.state & 8) != 0) {
            CacheManager.getInstance(this.fragment.getActivity()).put("cleanvegetable", response);
         }

         FragmentCleanVegetables.showItems(this.fragment, ((Dishes)response.data).dishes);
      } else if(this.fragment.page == 1) {
         this.fragment.waitImage.setVisibility(View.VISIBLE);
         this.fragment.listView.setVisibility(View.INVISIBLE);
         this.fragment.shoppingCartLayout.setVisibility(View.INVISIBLE);
      } else {
         this.fragment.waitImage.setVisibility(View.INVISIBLE);
         this.fragment.listView.setVisibility(View.VISIBLE);
         this.fragment.shoppingCartLayout.setVisibility(View.VISIBLE);
         this.fragment.showToast("没有更多数据了");
      }

      // restoreUi runs on all three branches, before the badge is updated.
      this.fragment.restoreUi();
      // The badge count is taken from goodsCount on every success, even an empty page. It replaces
      // any count CleanVegReceiver set from its broadcast.
      this.fragment.cartCount = ((Dishes)response.data).goodsCount;
      if(this.fragment.cartCount > 0) {
         this.fragment.commodityNumText.setVisibility(View.VISIBLE);
         this.fragment.commodityNumText.setText(String.valueOf(this.fragment.cartCount));
      } else {
         this.fragment.commodityNumText.setVisibility(View.INVISIBLE);
      }

   }

   @Override
   public final void onFailure(Status status) {
      this.fragment.hideLoading();
      Toast.makeText(this.fragment.getActivity(), "数据加载失败,请稍后再试！ " + status.message, Toast.LENGTH_LONG).show();
      // onLoadFailed is a static helper that takes the fragment as its argument, like showItems.
      FragmentCleanVegetables.onLoadFailed(this.fragment);
   }
}
