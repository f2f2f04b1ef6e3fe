package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Click handler that highlights the first button, then hides the keyboard and dismisses the phone
 * dialog. The phone number is not saved.
 */
final class PhoneDialogCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final TextView firstButton;
    private final TextView secondButton;
    final ShoppingCarActivity owner;
    private final EditText phoneInput;

    /**
     * phoneInput is only forwarded to the delayed runnable, and this listener never reads its
     * text.
     */
    PhoneDialogCancelListener(ShoppingCarActivity owner, TextView firstButton, TextView secondButton, EditText phoneInput, AlertDialog dialog) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.phoneInput = phoneInput;
        this.dialog = dialog;
    }

    /**
     * This must run on the UI thread, because new Handler() takes that thread's looper.
     */
    @Override
    public final void onClick(View view) {
        // firstButton is highlighted and secondButton greyed, so the constructor's argument order
        // decides which one looks chosen.
        this.firstButton.setBackgroundColor(this.owner.getResources().getColor(R.color.bg_green));
        this.firstButton.setTextColor(this.owner.getResources().getColor(R.color.white));
        this.secondButton.setBackgroundColor(this.owner.getResources().getColor(R.color.white));
        this.secondButton.setTextColor(this.owner.getResources().getColor(R.color.font_hint));
        // The 100 ms delay lets the button colours update before the keyboard is hidden and the
        // dialog closes.
        new Handler().postDelayed(new KeyboardHideDismissRunnable(this, this.phoneInput, this.dialog), 100);
    }
}
