/*
 * Computes the item count and each item's text from the range alone, without storing a list. It
 * converts its sp text size to pixels for WheelView's drawing and row height.
 */
package com.talnoro.wuye.ui.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * Items minValue..maxValue for a WheelView, each formatted with format (e.g. "%02d") when given.
 */
public class NumericWheelAdapter {
    public static final int DEFAULT_TEXT_SIZE = 18;

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    /**
     * Kept in sp and converted on each use by getTextSizePx, so a change applies at the wheel's
     * next measure or draw.
     */
    private int textSize = DEFAULT_TEXT_SIZE;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    float getTextSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics());
    }

    public int getItemsCount() {
        // Inclusive range: 0..59 gives 60 items, and maxValue below minValue gives a count of zero
        // or less.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // An index outside the range returns null instead of throwing.
            return null;
        }
        int value = minValue + index;
        // E.g. minValue 0, index 5 and format "%02d" give "05"; without a format the same call
        // gives "5".
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
