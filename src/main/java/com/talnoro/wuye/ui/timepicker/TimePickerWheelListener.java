/*
 * Change handler shared by all five picker wheels. On any change it first refits the day wheel to
 * the chosen year and month, then rebuilds the preview text, so the preview reads the day after it
 * has been clamped. It keeps references to all wheels and the preview view for as long as the
 * dialog's wheels hold it.
 */
package com.talnoro.wuye.ui.timepicker;

import android.content.Context;
import android.widget.TextView;

import com.talnoro.wuye.ui.widget.OnWheelChangedListener;
import com.talnoro.wuye.ui.widget.WheelView;

final class TimePickerWheelListener implements OnWheelChangedListener 
{
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private final Context context;
	private final TextView timeText;
	private final WheelView hourWheel;
	private final WheelView minuteWheel;
	
	TimePickerWheelListener(WheelView year,WheelView month,WheelView day,Context context,TextView timeText,WheelView hour,WheelView mins) 
	{
		this.yearWheel =year;
		this.monthWheel =month;
		this.dayWheel =day;
		this.context =context;
		this.timeText =timeText;
		this.hourWheel =hour;
		this.minuteWheel =mins;
	}
	
	@Override
	public final void onWheelChanged() 
	{
		TimePickerDialogs.updateDayWheel(yearWheel, monthWheel, dayWheel, context);
		TimePickerDialogs.updateTimeText(timeText, yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel);
	}

}
