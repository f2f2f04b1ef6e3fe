/*
 * Applies one page of bulletin data to BulletinListActivity, choosing between the list and the
 * empty view. After a successful reply it calls resetRefreshState, whose state
 * BulletinListRefreshListener checks before it starts another request.
 */
package com.talnoro.wuye.ui.activity;

import java.util.List;

import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BulletinListData;

final class BulletinListDataCallback implements RequestCallback {
    final BulletinListActivity activity;

    BulletinListDataCallback(BulletinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Only the first page shows the progress indicator; later pages are loaded without it.
        if (activity.pageIndex == 1) {
            activity.showProgress();
        }
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        activity.hideProgress();

        if ((result != null) && (((BulletinListData) result.data).bulletins.size() > 0)) {
            List bulletins = ((BulletinListData) result.data).bulletins;
            activity.emptyView.setVisibility(View.INVISIBLE);
            activity.listView.setVisibility(View.VISIBLE);
            BulletinListActivity.updateList(activity, bulletins);
        } else if (activity.pageIndex == 1) {
            activity.listView.setVisibility(View.INVISIBLE);
            activity.emptyView.setVisibility(View.VISIBLE);

        }
        activity.resetRefreshState();
    }

    @Override
    public final void onFailure(Status result) {
        activity.hideProgress();
        BulletinListActivity.onLoadFailed(activity);
    }
}
