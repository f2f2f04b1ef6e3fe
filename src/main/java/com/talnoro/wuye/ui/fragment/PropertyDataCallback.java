package com.talnoro.wuye.ui.fragment;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BulletinListData;

/**
 * Request callback for the property notices; both start and failure are ignored.
 */
final class PropertyDataCallback implements RequestCallback {
   final FragmentProperty fragment;

   PropertyDataCallback(FragmentProperty fr) {
      this.fragment = fr;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      if(response != null) {
         // Only response is null-checked; null data would throw when reading notices.
         this.fragment.showNotice(((BulletinListData)response.data).bulletins);
      }

   }

   @Override
   public final void onFailure(Status status) {
   }
}
