/*
 * Passes fetched bulletins to PropertyActivity.showMessage or FragmentProperty.showNotice. Each
 * constructor sets one target and leaves the other null.
 */
package com.talnoro.wuye.ui.fragment;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BulletinListData;
import com.talnoro.wuye.ui.activity.PropertyActivity;

public final class PropertyDataCallback implements RequestCallback {
   final FragmentProperty fragment;
   final PropertyActivity activity;

   PropertyDataCallback(FragmentProperty fr) {
      this.fragment = fr;
      this.activity = null;
   }

   public PropertyDataCallback(PropertyActivity activity) {
      this.fragment = null;
      this.activity = activity;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      // The activity takes priority; a null response updates neither target.
      if(response != null && this.activity != null) {
         this.activity.showMessage(((BulletinListData)response.data).bulletins);
      } else if(response != null) {
         this.fragment.showNotice(((BulletinListData)response.data).bulletins);
      }

   }

   /**
    * A failed request changes nothing on screen.
    */
   @Override
   public final void onFailure(Status status) {
   }
}
