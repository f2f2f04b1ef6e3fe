package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.timepicker.TimePickerDialogs;

/**
 * Handles the statistics toolbar, date pickers and search; filterPopupShown tracks whether the filter
 * panel is shown.
 */
final class OrderStatisticsClickListener implements View.OnClickListener {

    final OrderStatisticsActivity activity;

    OrderStatisticsClickListener(OrderStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back closes an open filter panel and then finishes, and the right icon toggles the
        // panel. The two time fields open pickers that write into the given views. Search reads
        // both fields as the new range and reloads from page one.
        switch (v.getId()) {
            case R.id.iv_back://返回
                if (activity.filterPopupShown) {
                    OrderStatisticsActivity.hideFilterPopup(activity);
                }
                activity.finish();
                break;
            case R.id.iv_right://筛选
                // The flag flips before the check, so true here means the panel is now opening.
                activity.filterPopupShown = !activity.filterPopupShown;
                if (activity.filterPopupShown) {
                    OrderStatisticsActivity.showFilterPopup(activity);
                    // Setting a touch listener that returns true makes the shadow swallow touches
                    // while the panel is open.
                    activity.shadowView.setOnTouchListener(new OrderStatisticsTouchListener(this));
                } else {
                    OrderStatisticsActivity.hideFilterPopup(activity);
                }
                break;
            case R.id.et_start_time:
                TimePickerDialogs.showTimePicker(activity.startTimeView, activity, false);
                break;
            case R.id.et_end_time:
                TimePickerDialogs.showTimePicker(activity.endTimeView, activity, false);
                break;
            case R.id.tv_search://查询
                // The range is taken as the raw field text, so an empty field gives an empty
                // string.
                activity.beginTime = activity.startTimeView.getText().toString();
                activity.endTime = activity.endTimeView.getText().toString();
                OrderStatisticsActivity.resetPage(activity);
                // Bit 3 (value 8) marks a refresh and is set without the state == 0 check that
                // pull-to-refresh uses.
                activity.state |= 1 << 3;
                activity.requestPage();
                if (activity.filterPopupShown) {
                    OrderStatisticsActivity.hideFilterPopup(activity);
                }
                // Search is pressed from the open panel, so this toggles filterPopupShown back to
                // false.
                activity.filterPopupShown = !activity.filterPopupShown;
                break;
        }

    }
}
