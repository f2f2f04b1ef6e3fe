package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.ui.timepicker.TimePickerDialogs;

/**
 * Opens the time picker for the date field in the time search dialog.
 */
final class VisitorOrderListDateClickListener implements View.OnClickListener {

	final VisitorOrderListActivity activity;
	private final TextView dateView;

	VisitorOrderListDateClickListener(VisitorOrderListActivity activity,TextView dateView) {
		this.activity = activity;
		this.dateView = dateView;
	}

	@Override
	public final void onClick(View view) {
		// The third argument is false here, while the visitor time field passes true.
		TimePickerDialogs.showTimePicker(dateView, activity, false);
	}

}
