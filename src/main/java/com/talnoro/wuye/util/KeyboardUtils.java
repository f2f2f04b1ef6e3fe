/*
 * Hides or shows the soft keyboard for an EditText through the InputMethodManager of the view's
 * context, and tests whether a touch falls outside a focused EditText.
 */
package com.talnoro.wuye.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the window holding the view; flag 0 hides the
            // keyboard however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Focuses editText and opens the keyboard once the view is attached. */
    public static void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Posting runs the request from the view's message queue, after the focus change above has
        // been handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /** True when focused is an EditText and the event lies outside it. */
    public static boolean isTouchOutsideEditText(View focused, MotionEvent event) {
        if (!(focused instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        focused.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // getX and getY are in the coordinates of the view that received the event; they are
        // compared with the window position of focused.
        float x = event.getX();
        float y = event.getY();
        // Edges count as inside: x equal to left, or to left plus width, gives false.
        return x < left || x > left + focused.getWidth() || y < top || y > top + focused.getHeight();
    }
}
