/*
 * Handles the reply to the business-center request for FragmentBusinessCenter. On success it hides
 * the loading indicator, caches the response under the key "businessCenterData", gives the
 * categories to the owner's adapter and then sets which views show. On failure it hides loading
 * and shows a long toast that ends with the status message. It reads and writes the owner's
 * package-access views directly, so those views must exist before a reply arrives.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessData;
import com.talnoro.wuye.util.CacheManager;

final class BusinessCenterCallback implements RequestCallback {
	final FragmentBusinessCenter owner;

	BusinessCenterCallback(
			FragmentBusinessCenter fragment) {
		owner = fragment;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(ApiResponse response) {
		// Loading is hidden before the null check, so even a null response stops the indicator.
		owner.hideLoading();

		// Only a non-null response is cached and shown.
		if (response != null) {
			CacheManager.getInstance(owner.getActivity()).put(
					"businessCenterData", response);
		} else {
			return;
		}
		owner.adapter.setItems(((BusinessData) response.getData())
				.getCategories());
		// With zero categories the list is hidden and the waiting image is shown. Otherwise the
		// list and the image are both visible, and the image is switched to the item picture.
		if (((BusinessData) response.getData()).getCategories()
				.size() <= 0) {
			owner.businessImage.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.GONE);
			owner.businessImage.setImageResource(R.drawable.wopu_wait);
		} else {
			owner.listView.setVisibility(View.VISIBLE);
			owner.businessImage.setVisibility(View.VISIBLE);
			owner.businessImage.setImageResource(R.drawable.wopu_item);

		}

	}

	@Override
	public final void onFailure(Status status) {
		owner.hideLoading();
		Toast.makeText(
				owner.getActivity(),
				(new StringBuilder("数据加载失败,请稍后再试! "))
						.append(status.message)
						.toString(), Toast.LENGTH_LONG).show();

	}
}
