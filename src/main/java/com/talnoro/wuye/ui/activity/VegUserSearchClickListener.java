/*
 * Handles the vegetable user search toolbar: back closes the screen, and the search icon runs
 * searchUser with the typed text.
 */
package com.talnoro.wuye.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.talnoro.wuye.R;

final class VegUserSearchClickListener implements View.OnClickListener {

    final VegUserSearchActivity activity;

    VegUserSearchClickListener(VegUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.iv_search:
                // Empty text never reaches searchUser; a prompt toast appears instead. Text of
                // only spaces is not empty to TextUtils.isEmpty, so it is searched.
                if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                    VegUserSearchActivity.searchUser(activity, activity.searchEdit.getText()
                            .toString());
                } else {
                    activity.showToast("请输入查询内容");
                }
                break;
            default:
                break;
        }
    }

}
