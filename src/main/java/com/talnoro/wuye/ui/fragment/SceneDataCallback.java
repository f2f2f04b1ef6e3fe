/*
 * Loads the page address returned by the server into FragmentScene's web view, storing it in the
 * fragment's url field first. A failure only shows a toast with the status message.
 */
package com.talnoro.wuye.ui.fragment;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.NameResultBean;

final class SceneDataCallback implements RequestCallback {
   final FragmentScene fragment;

   SceneDataCallback(FragmentScene fs) {
      this.fragment = fs;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onSuccess(ApiResponse response) {
      if(response != null) {
         // The address arrives in the name field of a NameResultBean.
         this.fragment.url = ((NameResultBean)response.data).name;
         this.fragment.webView.loadUrl(this.fragment.url);
      }

   }

   @Override
   public final void onFailure(Status status) {
      Toast.makeText(this.fragment.getActivity(), "数据加载失败,请稍后再试！" + status.message, Toast.LENGTH_LONG).show();
   }
}
