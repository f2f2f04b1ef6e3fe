/*
 * Confirm-button handler for the time picker. It copies the preview time to the target view and
 * closes the dialog. When checkFuture is set and the picked time is not strictly after now, it
 * instead keeps the dialog open and shows a toast.
 */
package com.talnoro.wuye.ui.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

final class ConfirmClickListener implements View.OnClickListener 
{
	private final boolean checkFuture;
	private final TextView timeText;
	private final TextView targetText;
	private final AlertDialog dialog;
	private final Context context;
	ConfirmClickListener(boolean checkFuture,TextView timeText,TextView target,AlertDialog dialog,Context context)
	{
		this.checkFuture =checkFuture;
		this.timeText =timeText;
		this.targetText =target;
		this.dialog =dialog;
		this.context =context;
	}

	@Override
	public final void onClick(View v) 
	{
		Date date = new Date(System.currentTimeMillis());
		// Now is formatted to the minute, so a time equal to the current minute is rejected as not
		// later. This relies on showTimePicker having set dateFormat.
		if (checkFuture && ! TimePickerDialogs.isLaterThan(TimePickerDialogs.dateFormat.format(date), timeText.getText().toString())) 
		{
				Toast.makeText(context, "所选时间不能小于当前时间!", Toast.LENGTH_LONG).show();
		} 
		else 
		{
			targetText.setText(timeText.getText().toString()); 
			dialog.dismiss();
		}
	}
}
