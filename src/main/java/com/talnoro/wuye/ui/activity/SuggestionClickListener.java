/*
 * Handles the suggestions screen's back and send buttons: back finishes the activity, send submits
 * the typed text through submitAdvice.
 */
package com.talnoro.wuye.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.talnoro.wuye.R;

final class SuggestionClickListener implements View.OnClickListener {
    final SuggestionsActivity owner;

    SuggestionClickListener(SuggestionsActivity suggestionsActivity) {
        this.owner = suggestionsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                owner.finish();
                return;
            case R.id.tv_send:
                // Empty input shows a toast and submits nothing. TextUtils.isEmpty does not treat
                // whitespace-only text as empty, so such text is sent.
                if (TextUtils.isEmpty(owner.inputEdit.getText().toString())) {
                    owner.showToast("输入内容不能为空");
                    return;
                } else {
                    owner.submitAdvice(owner.inputEdit.getText().toString());
                    return;
                }
        }
    }
}
