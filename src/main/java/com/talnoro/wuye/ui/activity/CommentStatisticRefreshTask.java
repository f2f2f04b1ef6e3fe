package com.talnoro.wuye.ui.activity;

import android.view.View;

/**
 * Runnable that reloads comments on CommentStatisticActivity, then hides its progress bar and
 * redraws the adapter.
 */
final class CommentStatisticRefreshTask implements Runnable {
    final CommentStatisticActivity activity;

    CommentStatisticRefreshTask(CommentStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadComments();
        activity.progressBar.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }
}
