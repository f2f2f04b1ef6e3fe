/*
 * Drives the verification-code button in LoginActivity: a 60-second countdown ticks each second
 * and shows the seconds left, then restores the label and enables the button.
 */
package com.talnoro.wuye.ui.activity;

import android.os.CountDownTimer;

/**
 * 验证码倒计时
 */
final class CodeCountDownTimer extends CountDownTimer {
    final LoginActivity activity;

    CodeCountDownTimer(LoginActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.getCodeText.setText("获取验证码");
        this.activity.getCodeText.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows "59s".
        this.activity.getCodeText.setText(millisUntilFinished / 1000L + "s");
    }
}
