/*
 * Dispatches clicks on the business statistics screen, whose date-range popup is tracked by the
 * activity's popupShown flag. The time fields open pickers, and search stores the typed range in
 * beginTime and endTime and reloads the statistics. The statistics row opens
 * OrderStatisticsActivity with that stored range.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.timepicker.TimePickerDialogs;

final class BusinessStatisticsClickListener implements View.OnClickListener {
    final BusinessStaticsticsActivity activity;

    BusinessStatisticsClickListener(BusinessStaticsticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_business_statistics:
                Intent intent = new Intent(activity, OrderStatisticsActivity.class);
                intent.putExtra("source", 1);
                // These are the range from the last search, not whatever is now typed into the
                // time fields.
                intent.putExtra("sBegin", activity.beginTime);
                intent.putExtra("sEnd", activity.endTime);
                activity.startActivity(intent);
                return;
            case R.id.iv_back:
                if (activity.popupShown) {
                    BusinessStaticsticsActivity.hidePopup(activity);
                }
                activity.finish();
                return;
            case R.id.et_start_time:
                TimePickerDialogs.showTimePicker(activity.startTimeView, activity, false);
                return;
            case R.id.et_end_time:
                TimePickerDialogs.showTimePicker(activity.endTimeView, activity, false);
                return;
            case R.id.tv_search:
                activity.beginTime = activity.startTimeView.getText().toString();
                activity.endTime = activity.endTimeView.getText().toString();
                activity.loadStatistics(activity.beginTime, activity.endTime);
                if (activity.popupShown) {
                    BusinessStaticsticsActivity.hidePopup(activity);
                }
                activity.popupShown = !activity.popupShown;
                return;
            case R.id.iv_right:
                // The flag is flipped first and the new value decides the action. False becomes
                // true and shows the popup; a second tap turns it back to false and hides it.
                activity.popupShown = !activity.popupShown;
                if (activity.popupShown) {
                    BusinessStaticsticsActivity.showPopup(activity);
                    // The shadow view gets a listener that consumes every touch, so taps on it do
                    // not reach the views below.
                    activity.shadowView.setOnTouchListener(new TouchConsumeListener(this));
                } else {
                    BusinessStaticsticsActivity.hidePopup(activity);
                }
                return;
        }
    }
}
