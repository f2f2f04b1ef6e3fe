/*
 * Runs the vegetable user search from the keyboard, applying the same empty-text check as the
 * search icon.
 */
package com.talnoro.wuye.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class VegUserSearchEditorListener implements TextView.OnEditorActionListener {

    final VegUserSearchActivity activity;

    VegUserSearchEditorListener(VegUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        boolean flag = false;
        switch (actionId) {
            // IME_NULL comes from an Enter key with no editor action, and IME_ACTION_SEARCH from
            // the soft keyboard's search key. Both trigger the search.
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_SEARCH:
                if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                    VegUserSearchActivity.searchUser(activity, activity.searchEdit.getText()
                            .toString());
                } else {
                    activity.showToast("请输入查询内容");
                }
                // True is returned for empty and non-empty input alike, which consumes the action.
                // Any other action id returns false and gets default handling.
                flag = true;
                break;

            default:
                break;
        }
        return flag;
    }

}
