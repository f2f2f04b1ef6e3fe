/*
 * Handles clicks in RepairOrderListActivity. Back hides an open category grid before finishing the
 * screen. The right-hand button flips gridOpen and then shows or hides the grid to match.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

/**
 * 点击事件监听.
 */
final class RepairOrderListClickListener implements View.OnClickListener {
    final RepairOrderListActivity activity;

    RepairOrderListClickListener(RepairOrderListActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                if (activity.gridOpen) {
                    activity.hideCategoryGrid();
                }
                activity.finish();
                break;

            // 订单过滤
            case R.id.iv_right:
                // The flag flips before the check, so it matches the state this tap leaves the
                // grid in; while the grid is open, the shadow view consumes touches through
                // ConsumeTouchListener.
                activity.gridOpen = !activity.gridOpen;
                if (activity.gridOpen) {
                    RepairOrderListActivity.showCategoryGrid(activity);
                    activity.shadowView.setOnTouchListener(new ConsumeTouchListener(this));
                } else {
                    activity.hideCategoryGrid();
                }
                break;
        }
    }
}
