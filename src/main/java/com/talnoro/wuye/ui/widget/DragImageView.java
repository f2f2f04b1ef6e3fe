/*
 * Handles its own touches by editing one Matrix that it applies as the image matrix. On the first
 * touch, the fitted scale type is turned into an equal matrix, and its scale and matrix are kept
 * as the base. Two-finger moves scale around the fingers' midpoint, between the base scale and
 * four times it. One-finger moves pan only when the scale is above base. Each step starts again
 * from savedMatrix, the state at gesture start, so changes do not pile up per event. When a
 * gesture ends, a scale within 1% of base snaps back to the base matrix.
 */
package com.talnoro.wuye.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView whose picture can be zoomed with two fingers and moved with one; it never gets
 * smaller than its first fitted size. While zoomed the parent (a ViewPager) does not take the
 * touch.
 */
public class DragImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused on every event instead of allocating.
     */
    private final float[] values = new float[9];
    private float baseScale;
    private float startX;
    private float startY;
    private float startDistance;
    private float midX;
    private float midY;
    private boolean zooming;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The x scale serves as the zoom level; every zoom step here scales x and y by the same
     * factor.
     */
    private float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Span between the first two pointers, used as the pinch distance.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Runs on the first touch with a drawable: copying getImageMatrix before switching to
        // MATRIX keeps the picture where the fitted scale type had placed it.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            baseScale = currentScale();
            baseMatrix.set(matrix);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    // Spans of 10 px or less do not start a pinch, which also keeps the later
                    // division by startDistance away from tiny values.
                    if (startDistance > 10f) {
                        savedMatrix.set(matrix);
                        midX = (event.getX(0) + event.getX(1)) / 2;
                        midY = (event.getY(0) + event.getY(1)) / 2;
                        zooming = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    // Factor relative to the span at pinch start; a span grown from 100 to 150 px
                    // gives 1.5.
                    float scale = distance(event) / startDistance;
                    matrix.set(savedMatrix);
                    matrix.getValues(values);
                    float target = values[Matrix.MSCALE_X] * scale;
                    // The factor is clamped so the result lands exactly on a bound: with saved
                    // scale 2, base 1 and raw factor 3, the target 6 exceeds 4, so the factor
                    // becomes 4 / 2 = 2.
                    if (target < baseScale) {
                        scale = baseScale / values[Matrix.MSCALE_X];
                    } else if (target > baseScale * MAX_SCALE) {
                        scale = baseScale * MAX_SCALE / values[Matrix.MSCALE_X];
                    }
                    matrix.postScale(scale, scale, midX, midY);
                } else if (!zooming && currentScale() > baseScale) {
                    matrix.set(savedMatrix);
                    // Translation is measured from the gesture start point and applied to
                    // savedMatrix, so it does not accumulate across events.
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                // Lifting one finger of a pinch starts a fresh pan from the current matrix and the
                // finger that stays down.
                savedMatrix.set(matrix);
                // With two pointers, the one not at the action index is the one still down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                startX = event.getX(remaining);
                startY = event.getY(remaining);
                break;
            // ACTION_UP, ACTION_CANCEL and any other action end the gesture.
            default:
                zooming = false;
                // The 1% tolerance returns the image to the exact base matrix when the scale is
                // only slightly above base.
                if (currentScale() <= baseScale * 1.01f) {
                    matrix.set(baseMatrix);
                    setImageMatrix(matrix);
                }
                break;
        }
        if (getParent() != null) {
            // Keeps the parent from intercepting while pinching or while zoomed more than 1% above
            // base, so drags pan the image; at base scale the parent may take the swipe.
            getParent().requestDisallowInterceptTouchEvent(zooming || currentScale() > baseScale * 1.01f);
        }
        // Consumes every event once a drawable is set, so the rest of the gesture keeps arriving
        // here.
        return true;
    }
}
