/*
 * Draws items around currentItem in rows one item height apart, with the current item at the
 * vertical center between two lines. All rows shift by scrollOffset while a drag is under way.
 * Drag moves add to scrollOffset, and each time it passes half a row the current item steps by one
 * and the offset drops by a full row. setCurrentItem is the only place the index changes, and it
 * notifies every listener when the index really changes. Row height is twice the adapter's text
 * size, so measuring, drawing and touch handling all follow the adapter.
 */
package com.talnoro.wuye.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker over a NumericWheelAdapter: the current item sits in the middle row, dragging
 * moves it one item per row height, tapping a row above or below steps to it. Out-of-range
 * indexes are ignored unless the wheel is cyclic, where they wrap.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    /**
     * May be null; drawing and touch then do nothing, and the height falls back to the default
     * text size.
     */
    private NumericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Notified after each change of currentItem, including every step made during a drag.
     */
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int currentColor = Color.BLACK;
    private int otherColor = Color.GRAY;

    private float lastY;
    private float downY;
    /**
     * Drag offset in pixels, kept near half a row at most and reset to 0 when the finger lifts.
     */
    private float scrollOffset;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        // Line width of 1 dp in pixels.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** The picker look: white background, five rows, dark current row between two lines. */
    public void applyStyle() {
        setBackgroundColor(Color.WHITE);
        // Resetting the row count changes the measured height, so a new layout is requested.
        visibleItems = DEFAULT_VISIBLE_ITEMS;
        currentColor = 0xFF333333;
        otherColor = 0xFFAAAAAA;
        linePaint.setColor(0xFFDDDDDD);
        requestLayout();
        invalidate();
    }

    public void setCyclic() {
        cyclic = true;
        invalidate();
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // The row height comes from the adapter's text size, so the view is measured again.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** animated is accepted for the callers; the wheel always moves at once. */
    public void setCurrentItem(int index, boolean animated) {
        // With no items the index stays as it is and no listener is told.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps negative and too-large indexes: with 60 items, -1 becomes 59 and 61 becomes 1.
            index = ((index % count) + count) % count;
        }
        // An unchanged index causes no redraw and no notification.
        if (index != currentItem) {
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onWheelChanged();
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private float getItemHeight() {
        // Without an adapter, the default size is turned into pixels through scaledDensity.
        float textSize = adapter != null ? adapter.getTextSizePx() : NumericWheelAdapter.DEFAULT_TEXT_SIZE * getResources().getDisplayMetrics().scaledDensity;
        // E.g. 18 sp at scaledDensity 2 gives 36 px text and 72 px rows.
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 72 px rows and five rows, the wanted height is 360 px plus padding.
        int height = (int) (getItemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        // Width follows the parent's spec; the height is the row total unless the parent's spec
        // limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        textPaint.setTextSize(adapter.getTextSizePx());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Distance from the text's vertical middle to its baseline, so each item is centered on
        // its row's y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side, so a row sliding in during a drag is drawn; with five rows,
        // half is 3 and i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        int count = adapter.getItemsCount();
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // Wraps the same way as setCurrentItem.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // A non-cyclic wheel leaves rows before the first and after the last item blank.
                continue;
            }
            textPaint.setColor(i == 0 ? currentColor : otherColor);
            canvas.drawText(adapter.getItemText(index), centerX, centerY + i * itemHeight + scrollOffset + baseline, textPaint);
        }
        // Lines half a row above and below the center frame the current item.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled wheel or a missing adapter leaves the touch to other
        // views.
        if (!isEnabled() || adapter == null) {
            return false;
        }
        float itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row moves to the previous item, and subtracting a full
                // row keeps the text under the finger; with 72 px rows, an offset of 40 becomes
                // -32 with the index one lower.
                while (scrollOffset > itemHeight / 2) {
                    if (!cyclic && currentItem == 0) {
                        // At the first item of a non-cyclic wheel the offset is capped at half a
                        // row and stepping stops.
                        scrollOffset = Math.min(scrollOffset, itemHeight / 2);
                        break;
                    }
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // Mirror of the loop above: dragging up past half a row moves to the next item.
                while (scrollOffset < -itemHeight / 2) {
                    // At the last item of a non-cyclic wheel the offset is capped at minus half a
                    // row.
                    if (!cyclic && currentItem == adapter.getItemsCount() - 1) {
                        scrollOffset = Math.max(scrollOffset, -itemHeight / 2);
                        break;
                    }
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Movement under a quarter row counts as a tap on a row.
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // Rows from the center to the tap point, rounded; with 72 px rows and a 360 px
                    // height, a tap at y 330 gives round(150 / 72) = 2, two items forward.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (steps != 0) {
                        setCurrentItem(currentItem + steps);
                    }
                }
                // The leftover offset is dropped on release, so the current item returns to center
                // at once.
                scrollOffset = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps any item steps already made and only drops the offset.
                scrollOffset = 0;
                invalidate();
                break;
        }
        // Consumes every event while enabled with an adapter, so the move and up events keep
        // arriving.
        return true;
    }
}
