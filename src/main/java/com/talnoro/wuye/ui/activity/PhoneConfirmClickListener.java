package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.PhoneValidator;

/**
 * Click handler that highlights the second button and saves the entered phone number if valid.
 */
final class PhoneConfirmClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final TextView firstButton;
    private final TextView secondButton;
    final ShoppingCarActivity owner;
    private final EditText phoneInput;

    PhoneConfirmClickListener(ShoppingCarActivity owner, TextView firstButton, TextView secondButton, EditText phoneInput, AlertDialog dialog) {
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.phoneInput = phoneInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.firstButton.setBackgroundColor(this.owner.getResources().getColor(R.color.white));
        this.secondButton.setBackgroundColor(this.owner.getResources().getColor(R.color.bg_green));
        this.firstButton.setTextColor(this.owner.getResources().getColor(R.color.font_hint));
        this.secondButton.setTextColor(this.owner.getResources().getColor(R.color.white));
        // An invalid number keeps the dialog open, showing a toast so the user can correct it; the
        // button colours have already changed.
        if (!PhoneValidator.isValid(this.phoneInput.getText().toString())) {
            this.owner.showToast("电话号码有误");
            return;
        }
        // The text is read again here rather than reusing the value that was checked, so both
        // reads must match.
        this.owner.phoneView.setText(this.phoneInput.getText().toString());
        KeyboardUtils.hideKeyboard(this.phoneInput);
        this.dialog.dismiss();
    }
}
