/*
 * Handles clicks on the comment statistics screen. Back finishes it, and each of the six filter
 * tabs selects a star level through selectStar, which recolors the tabs, resets paging and reloads
 * comments. Each tab case passes its own button first and the other five after it, so exactly one
 * tab carries the highlight color.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

final class CommentStatisticClickListener implements View.OnClickListener {
    final CommentStatisticActivity activity;

    CommentStatisticClickListener(CommentStatisticActivity activity) {
        this.activity = activity;
    }

    // Highlights the selected filter tab, resets the others and reloads from the first page
    private void selectStar(int starLevel, TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, TextView other5) {
        // Only the tab passed first is highlighted; the order of the five that follow does not
        // matter, since all of them turn white.
        selected.setBackgroundColor(activity.getResources().getColor(R.color.bg_red_black));
        other1.setBackgroundColor(activity.getResources().getColor(R.color.white));
        other2.setBackgroundColor(activity.getResources().getColor(R.color.white));
        other3.setBackgroundColor(activity.getResources().getColor(R.color.white));
        other4.setBackgroundColor(activity.getResources().getColor(R.color.white));
        other5.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // Page and level are written before loadComments, so the reload runs with the new filter
        // state from page 1.
        activity.page = 1;
        activity.level = starLevel;
        activity.loadComments();
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_all:
                // -1 is the level passed for the all tab; the star tabs pass their own star count,
                // from 5 down to 1.
                this.selectStar(-1, activity.allButton, activity.fiveStarButton, activity.fourStarButton, activity.threeStarButton, activity.twoStarButton, activity.oneStarButton);
                break;
            case R.id.tv_five_star:
                this.selectStar(5, activity.fiveStarButton, activity.fourStarButton, activity.threeStarButton, activity.twoStarButton, activity.oneStarButton, activity.allButton);
                break;
            case R.id.tv_four_star:
                this.selectStar(4, activity.fourStarButton, activity.threeStarButton, activity.twoStarButton, activity.oneStarButton, activity.allButton, activity.fiveStarButton);
                break;
            case R.id.tv_three_star:
                this.selectStar(3, activity.threeStarButton, activity.twoStarButton, activity.oneStarButton, activity.allButton, activity.fiveStarButton, activity.fourStarButton);
                break;
            case R.id.tv_two_star:
                this.selectStar(2, activity.twoStarButton, activity.oneStarButton, activity.allButton, activity.fiveStarButton, activity.fourStarButton, activity.threeStarButton);
                break;
            case R.id.tv_one_star:
                this.selectStar(1, activity.oneStarButton, activity.allButton, activity.fiveStarButton, activity.fourStarButton, activity.threeStarButton, activity.twoStarButton);
        }

    }
}
