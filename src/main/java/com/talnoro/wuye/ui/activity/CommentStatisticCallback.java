/*
 * Applies the comment statistics response to CommentStatisticActivity. It writes the per-star
 * counts onto the six filter tabs, then fills, extends or clears the comment list according to the
 * activity's page counter. On an empty later page or a failed request, it steps page back by one,
 * so the next load asks for that page again.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CommentsAll;
import com.talnoro.wuye.util.Logger;

final class CommentStatisticCallback implements RequestCallback {
    final CommentStatisticActivity activity;

    CommentStatisticCallback(CommentStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // A null response is ignored entirely, leaving the tabs, the list and page untouched.
        if(response != null) {
            // Data must be a CommentsAll, and its comments list must be non-null for the size
            // check below.
            CommentsAll result = (CommentsAll)response.data;
            activity.allButton.setText("全部(" + result.countAll + ")");
            activity.fiveStarButton.setText("5星(" + result.fiveStarCount + ")");
            activity.fourStarButton.setText("4星(" + result.fourStarCount + ")");
            activity.threeStarButton.setText("3星(" + result.threeStarCount + ")");
            activity.twoStarButton.setText("2星(" + result.twoStarCount + ")");
            activity.oneStarButton.setText("1星(" + result.oneStarCount + ")");
            Logger.logInfo("---->>comment: data.list" + result.comments);
            if(result.comments.size() > 0) {
                // Page 2 (the first page was just sent) replaces the list; later pages append.
                if(activity.page == 2) {
                    activity.adapter.setItems(result.comments);
                } else {
                    activity.adapter.appendItems(result.comments);
                }
            } else if(activity.page == 2) {
                activity.adapter.clearItems();
                activity.progressBar.setVisibility(View.GONE);
            } else {
                // On a later page, empty means the end of the data.
                activity.showToast("数据加载完毕，没有更多数据了。");
                // Undoes the page advance, so the next request does not skip past the last page
                // that had data.
                activity.page--;
            }
        }

    }

    @Override
    public final void onFailure(Status error) {
        activity.showToast(error.message);
        activity.progressBar.setVisibility(View.GONE);
        // Same rollback as an empty page, so a retry asks for the page that failed.
        activity.page--;
    }
}
