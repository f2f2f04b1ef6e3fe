/*
 * Builds and shows a date-time picker dialog along the bottom of the screen, with year, month,
 * day, hour and minute wheels and a preview text in the yyyy-MM-dd HH:mm pattern. showTimePicker
 * sets the static textSize and dateFormat, which updateDayWheel and ConfirmClickListener read. One
 * TimePickerWheelListener on all five wheels calls updateDayWheel to fit the day range to the
 * chosen month, then updateTimeText to rebuild the preview. Confirm copies the preview to the
 * target view and can reject times not after now through isLaterThan; cancel only dismisses.
 */
package com.talnoro.wuye.ui.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.config.DensityUtils;
import com.talnoro.wuye.ui.widget.NumericWheelAdapter;
import com.talnoro.wuye.ui.widget.OnWheelChangedListener;
import com.talnoro.wuye.ui.widget.WheelView;
import com.talnoro.wuye.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimePickerDialogs 
{
	/**
	 * One pattern is shared by the preview text, the comparison format and parsing in isLaterThan,
	 * so all of them must agree on it.
	 */
	public static String dateTimePattern ="yyyy-MM-dd HH:mm";
	
	public static SimpleDateFormat dateFormat;
	public static String space =" ";
	public static String colon =":";
	/**
	 * Recomputed from 8 dip on every showTimePicker call and used by every wheel adapter,
	 * including the day adapters built later.
	 */
	public static int textSize;
	public static void showTimePicker(TextView target,Context context,final boolean useForSchedule)
	{
		textSize =DensityUtils.dip2px(context, 8);
		dateFormat = new SimpleDateFormat(
				dateTimePattern);
		Calendar c = Calendar.getInstance();
		View layout = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
   	 	TextView cancelTextView = (TextView) layout.findViewById(R.id.cancel);
   	 	TextView positiveTextView = (TextView) layout.findViewById(R.id.positive);
   	 	TextView showTimeTextView = (TextView) layout.findViewById(R.id.show_time);
   	 	showTimeTextView.setText(DateUtils.formatTimestamp(System.currentTimeMillis(), dateTimePattern));
   	 	showTimeTextView.setTextSize(textSize);
   	 	WheelView month = (WheelView) layout.findViewById(R.id.month);
   	 	WheelView year = (WheelView) layout.findViewById(R.id.year);
   	 	WheelView day = (WheelView) layout.findViewById(R.id.day);
   	 	WheelView hour = (WheelView) layout.findViewById(R.id.hour);
   	 	WheelView mins = (WheelView) layout.findViewById(R.id.mins);
   	 	year.applyStyle();
   	 	month.applyStyle();
   	 	day.applyStyle();
   	 	hour.applyStyle();
   	 	mins.applyStyle();
   		OnWheelChangedListener listener = new TimePickerWheelListener(year, month, day, context, showTimeTextView, hour, mins);
   		int curMonth = c.get(Calendar.MONTH);// 获得当前月份
   		// Index 0 is January. Calendar.MONTH is also 0-based, so the current month maps straight
   		// to an index.
   		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
   		monthAdapter.setTextSize(textSize);
   		month.setViewAdapter(monthAdapter);
   		month.setCurrentItem(curMonth);
   		month.addChangingListener(listener);

   		// 年
   		int curYear = c.get(Calendar.YEAR);
   		// Covers this year through ten years ahead, with index 0 being the current year.
   		// updateTimeText and updateDayWheel rebuild the year by adding the index to the current
   		// year.
   		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context,curYear, curYear+10);
   		yearAdapter.setTextSize(textSize);
   		year.setViewAdapter(yearAdapter);
   		year.setCurrentItem(0);
   		year.addChangingListener(listener);

   		// 日 
   		updateDayWheel(year, month, day, context);
   		// Calendar.DATE is 1-based and the wheel is 0-based, so the 15th is index 14.
   		day.setCurrentItem(c.get(Calendar.DATE) - 1);
   		day.addChangingListener(listener);

   		// 时
   		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(context, 0, 23, "%02d");
   		NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(context, 0, 59, "%02d");
   		hourAdapter.setTextSize(textSize);
   		minuteAdapter.setTextSize(textSize);
   		hour.setViewAdapter(hourAdapter);
   		mins.setViewAdapter(minuteAdapter);
   		// Only the minute wheel wraps around.
   		mins.setCyclic();

   		int curHour = c.get(Calendar.HOUR_OF_DAY);
   		int curMinute = c.get(Calendar.MINUTE);
   		hour.setCurrentItem(curHour);
   		mins.setCurrentItem(curMinute);
   		hour.addChangingListener(listener);
   		mins.addChangingListener(listener);
   		AlertDialog dialog = new AlertDialog.Builder(context).create();
   		dialog.show();
   		dialog.setCanceledOnTouchOutside(false);
   		Window window = dialog.getWindow();
   		window.setGravity(Gravity.BOTTOM);
   		// Clearing these flags lets the dialog window take focus and work with the input method.
   		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
   		window.setContentView(layout);
   		// Zero decor padding plus MATCH_PARENT width makes the picker span the full screen width.
   		window.getDecorView().setPadding(0, 0, 0, 0);
   		WindowManager.LayoutParams lp = window.getAttributes();
   		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
   		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
   		window.setAttributes(lp);
   		cancelTextView.setOnClickListener(new DismissDialogListener(dialog));
   		positiveTextView.setOnClickListener(new ConfirmClickListener(useForSchedule, showTimeTextView, target, dialog, context));
	}
	public static void updateTimeText(TextView textView,WheelView year,WheelView month,WheelView day,WheelView hour,WheelView mins)
	{
		Calendar c = Calendar.getInstance();
		// The year is the wheel index plus the current year; index 2 gives the current year plus
		// 2.
		String yearText = String.valueOf((year.getCurrentItem() + c.get(Calendar.YEAR)));
		int localMonth =(month.getCurrentItem() + 1);
		int localDay = (day.getCurrentItem() + 1);
		// Zero-padded by hand, so month index 2 becomes 3 and then "03", and hour 9 becomes "09".
		String monthText = (localMonth < 10) ? "0"+localMonth:String.valueOf(localMonth);
		String dayText = (localDay < 10) ? "0"+localDay:String.valueOf(localDay);  
		int localHour = hour.getCurrentItem();
		int localMinute = mins.getCurrentItem();
		String hourText =(localHour < 10) ? "0"+localHour:String.valueOf(localHour);
		String minuteText =(localMinute < 10) ? "0"+localMinute:String.valueOf(localMinute);  
		StringBuilder time =new StringBuilder(yearText).append("-")
				.append(monthText).append("-")
				.append(dayText).append(space)
				.append(hourText).append(colon)
				.append(minuteText); 
		textView.setText(time.toString());
	}
	
	public static void updateDayWheel(WheelView year,
			WheelView month,WheelView day,Context context) {
		Calendar cal = Calendar.getInstance();
		// The day is set to 1 first so that setting the month cannot roll over, for example from
		// the 31st into a 30-day month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+ year.getCurrentItem());
		cal.set(Calendar.MONTH,month.getCurrentItem());
		// For example, month index 1 in a leap year gives 29, and gives 28 otherwise.
		int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, maxDays, "%02d");
		numericWheelAdapter.setTextSize(textSize);
		day.setViewAdapter(numericWheelAdapter);
		// Keeps the chosen day if it still exists and otherwise clamps to the last day; day 31
		// moved to a 30-day month becomes 30.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}
	
	/**
	 * True only when time is strictly after baseTime. Both strings are parsed with
	 * dateTimePattern.
	 */
	public static boolean isLaterThan(String baseTime,String time)
	{
		long baseMillis = DateUtils.parseDateTime(baseTime, dateTimePattern);
		long timeMillis = DateUtils.parseDateTime(time, dateTimePattern);
		return timeMillis > baseMillis;
	}
}
