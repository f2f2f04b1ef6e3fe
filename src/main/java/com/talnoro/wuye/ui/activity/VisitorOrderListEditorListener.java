/*
 * Runs the phone search from the keyboard's Enter or search action, with the same applyFilter
 * arguments as the search icon. The soft keyboard is hidden first.
 */
package com.talnoro.wuye.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talnoro.wuye.util.KeyboardUtils;

final class VisitorOrderListEditorListener implements TextView.OnEditorActionListener {

    final VisitorOrderListActivity activity;

    VisitorOrderListEditorListener(VisitorOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        boolean flag = false;
        switch (actionId) {
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_SEARCH:
                KeyboardUtils.hideKeyboard(activity.phoneEdit);
                activity.applyFilter(-1, null, null,
                        activity.phoneEdit.getText().toString(), 1);
                // True consumes the action; other action ids return false and get the editor's
                // default handling.
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }

}
