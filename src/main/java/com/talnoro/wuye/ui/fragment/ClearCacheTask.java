package com.talnoro.wuye.ui.fragment;

import android.os.AsyncTask;

import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.Logger;

/**
 * Clears the image and data caches off the UI thread, with a loading dialog shown for the whole
 * time.
 */
final class ClearCacheTask extends AsyncTask<Object, Object, Object> {
	final FragmentMyCenter owner;

	ClearCacheTask(FragmentMyCenter fragmentmycenter) {
		owner = fragmentmycenter;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Logger.logInfo("---->>清理缓存：");
		ImageLoaderHelper.getInstance().resume();
		// Uses owner.getActivity() from a background thread, so the fragment must still be
		// attached while this runs.
		CacheManager.getInstance(owner.getActivity()).clear();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Logger.logInfo("---->>清理缓存完成：");
		owner.hideLoading();
		owner.showToast("清理完成");
		// The label is reset to plain text once the cache is cleared.
		owner.cacheSizeText.setText("清理缓存");
	}

	@Override
	protected final void onPreExecute() {
		owner.showLoading();
	}
}
