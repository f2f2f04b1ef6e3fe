/*
 * Sets the activity's remaining-character label on each text change to 300 minus the current
 * length, e.g. 120 characters show "180字" and 305 show "-5字"; this watcher only displays the count
 * and does not cut the text.
 */
package com.talnoro.wuye.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文字变化监听.用户输入限制字数
 */
final class WordCountWatcher implements TextWatcher {
    final RepairCleanWaterActivity activity;

    WordCountWatcher(RepairCleanWaterActivity act) {
        this.activity = act;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.tvTxtNum.setText(300 - s.length() + "字");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
