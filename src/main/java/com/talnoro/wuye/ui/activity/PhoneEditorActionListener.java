/*
 * Handles the action key in the phone dialog. On IME_NULL it validates the typed number. An
 * invalid one gets an error toast. A valid one is copied to the owner's phoneView, then the
 * keyboard is hidden and the dialog dismissed.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.PhoneValidator;

final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    private final AlertDialog dialog;
    private final EditText input;
    final ShoppingCarActivity owner;

    PhoneEditorActionListener(ShoppingCarActivity shoppingCarActivity, EditText editText, AlertDialog alertDialog) {
        this.owner = shoppingCarActivity;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyevent) {
        boolean flag = false;
        switch (actionId) {
            // Android reports IME_NULL when enter is pressed rather than a named action. Returning
            // true consumes the event even when validation fails, so the dialog stays open for a
            // correction.
            case EditorInfo.IME_NULL:
                if (!PhoneValidator.isValid(this.input.getText().toString())) {
                    this.owner.showToast("电话号码有误");
                } else {
                    this.owner.phoneView.setText(this.input.getText().toString());
                    KeyboardUtils.hideKeyboard(this.input);
                    this.dialog.dismiss();
                }
                return true;
            // These ids, and any others, return false, leaving the default handling to the system.
            case EditorInfo.IME_ACTION_NONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
                return false;
        }
        return flag;
    }
}
