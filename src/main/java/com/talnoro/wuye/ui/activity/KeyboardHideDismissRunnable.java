/*
 * Hides the soft keyboard for the phone input and then dismisses its dialog.
 * PhoneDialogCancelListener posts this 100 ms after its click.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.widget.EditText;

import com.talnoro.wuye.util.KeyboardUtils;

final class KeyboardHideDismissRunnable implements Runnable {
    private final AlertDialog dialog;
    private final EditText input;
    final PhoneDialogCancelListener owner;

    KeyboardHideDismissRunnable(PhoneDialogCancelListener cancelListener, EditText editText, AlertDialog alertDialog) {
        this.owner = cancelListener;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        // The keyboard is hidden before the dismiss, while the input's dialog is still showing.
        KeyboardUtils.hideKeyboard(this.input);
        this.dialog.dismiss();
    }
}
