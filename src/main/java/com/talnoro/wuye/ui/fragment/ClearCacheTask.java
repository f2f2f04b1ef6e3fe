/*
 * Clears the app cache off the main thread for either the my-center fragment or the my-center
 * activity. onPreExecute shows that host's progress indicator, and doInBackground clears the
 * CacheManager tied to the host's context. onPostExecute then hides the indicator, shows a
 * completion toast and resets the cache-size label. Exactly one of owner and activity is set,
 * chosen by the constructor.
 */
package com.talnoro.wuye.ui.fragment;

import android.os.AsyncTask;

import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.ui.activity.MyCenterActivity;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.Logger;

public final class ClearCacheTask extends AsyncTask<Object, Object, Object> {
	final FragmentMyCenter owner;
	final MyCenterActivity activity;

	ClearCacheTask(FragmentMyCenter fragment) {
		owner = fragment;
		activity = null;
	}

	public ClearCacheTask(MyCenterActivity activity) {
		owner = null;
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Logger.logInfo("---->>清理缓存：");
		ImageLoaderHelper.getInstance().resume();
		// The context is the activity when one is set, and otherwise the fragment's activity.
		CacheManager.getInstance(activity != null ? activity : owner.getActivity()).clear();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Logger.logInfo("---->>清理缓存完成：");
		if (activity != null) {
			activity.hideProgress();
			activity.showToast("清理完成");
			activity.cacheSizeText.setText("清理缓存");
			// Returning here keeps the fragment branch from running, since owner is null in the
			// activity case.
			return;
		}
		owner.hideLoading();
		owner.showToast("清理完成");
		owner.cacheSizeText.setText("清理缓存");
	}

	@Override
	protected final void onPreExecute() {
		if (activity != null) {
			activity.showProgress();
			return;
		}
		// Reached only when the task was built with the fragment.
		owner.showLoading();
	}
}
