/*
 * Closes the all-orders screen when the back icon is clicked; clicks on any other view id fall
 * through the switch and do nothing.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class MyOrderAllBackClickListener implements View.OnClickListener {

    final MyOrderAllActivity activity;

    MyOrderAllBackClickListener(MyOrderAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }
}
