package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

/**
 * Handles the order detail toolbar and the all, received and not-received filters; popupShown
 * tracks whether the filter panel is shown.
 */
final class OrderDetailClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back hides an open filter panel before finishing, and the right icon toggles the panel.
        // The three filter rows set spendType (-1 all, 1 received, 0 not received) and reload from
        // the first page.
        switch (v.getId()) {
            case R.id.iv_back:
                if (activity.popupShown) {
                    OrderDetailActivity.hidePopup(activity);
                }
                activity.finish();
                break;
            case R.id.iv_right:
                // popupShown is flipped first, so it already holds the new state when the code
                // chooses to show or hide.
                activity.popupShown = !activity.popupShown;
                if (activity.popupShown) {
                    OrderDetailActivity.showPopup(activity);
                    // A fresh touch listener is set on the shadow each time the panel opens; it
                    // returns true, which consumes touches there so they do not reach the views
                    // underneath.
                    activity.shadowView.setOnTouchListener(new OrderDetailTouchListener(this));
                } else {
                    OrderDetailActivity.hidePopup(activity);
                }
                break;
            case R.id.tv_all:
                activity.spendType = -1;
                // resetPage runs before the load, then bit 3 (value 8) marks a refresh; unlike the
                // refresh listener, this sets it without checking that refreshState is 0.
                OrderDetailActivity.resetPage(activity);
                activity.refreshState |= 1 << 3;
                activity.startLoad();
                if (activity.popupShown) {
                    OrderDetailActivity.hidePopup(activity);
                }
                // This toggle assumes the panel was open, so popupShown goes back to false after
                // hiding it.
                activity.popupShown = !activity.popupShown;
                break;
            case R.id.tv_get:
                activity.spendType = 1;
                OrderDetailActivity.resetPage(activity);
                activity.refreshState |= 1 << 3;
                activity.startLoad();
                if (activity.popupShown) {
                    OrderDetailActivity.hidePopup(activity);
                }
                activity.popupShown = !activity.popupShown;
                break;
            case R.id.tv_no_get:
                // spendType 0 selects the not-received orders; the remaining steps match the two
                // cases above.
                activity.spendType = 0;
                OrderDetailActivity.resetPage(activity);
                activity.refreshState |= 1 << 3;
                activity.startLoad();
                if (activity.popupShown) {
                    OrderDetailActivity.hidePopup(activity);
                }
                activity.popupShown = !activity.popupShown;
                break;
        }
    }
}
