package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.ui.timepicker.TimePickerDialogs;

/**
 * Opens the time picker for the start time field in the time search dialog.
 */
final class VisitorOrderListStartTimeClickListener implements View.OnClickListener {

	final VisitorOrderListActivity activity;
	private final TextView startTimeView;

	/**
	 * startTimeView is passed to the picker unchanged; the end field has its own listener with the
	 * same call shape.
	 */
	VisitorOrderListStartTimeClickListener(VisitorOrderListActivity activity,TextView startTimeView) {
		this.activity = activity;
		this.startTimeView = startTimeView;
	}

	@Override
	public final void onClick(View view) {
		// The third argument is false here, while the visitor time field passes true.
		TimePickerDialogs.showTimePicker(startTimeView, activity, false);
	}

}
