package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.ui.timepicker.TimePickerDialogs;

/**
 * Opens the time picker for the end time field in the time search dialog.
 */
final class VisitorOrderListEndTimeClickListener implements View.OnClickListener {

	final VisitorOrderListActivity activity;
	private final TextView endTimeView;

	/**
	 * endTimeView and the activity are passed to the picker unchanged on every click, and no check
	 * against the start time is made here.
	 */
	VisitorOrderListEndTimeClickListener(VisitorOrderListActivity activity, TextView endTimeView) {
		this.activity = activity;
		this.endTimeView = endTimeView;
	}

	@Override
	public final void onClick(View view) {
		// This passes false, as the start time field does.
		TimePickerDialogs.showTimePicker(endTimeView, activity, false);
	}

}
