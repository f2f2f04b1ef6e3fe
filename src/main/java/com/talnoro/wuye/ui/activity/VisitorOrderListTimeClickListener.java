package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.ui.timepicker.TimePickerDialogs;

/**
 * Opens the time picker for the time field in the time search dialog.
 */
final class VisitorOrderListTimeClickListener implements View.OnClickListener {

	final VisitorOrderListActivity activity;
	private final TextView timeView;

	VisitorOrderListTimeClickListener(VisitorOrderListActivity activity, TextView timeView) {
		this.activity = activity;
		this.timeView = timeView;
	}

	@Override
	public final void onClick(View view) {
		// This passes false, as the date field does.
		TimePickerDialogs.showTimePicker(timeView, activity, false);
	}

}
