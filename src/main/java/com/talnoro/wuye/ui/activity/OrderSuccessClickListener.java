/*
 * Routes order success clicks: back sends the user to the order list through goToOrderList rather
 * than just finishing, and the right text shows the cancel dialog; other ids do nothing.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class OrderSuccessClickListener implements View.OnClickListener {

    final OrderSuccessActivity activity;

    OrderSuccessClickListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                activity.goToOrderList();
                break;
            case R.id.tv_right:
                OrderSuccessActivity.showCancelDialog(activity);
                break;
        }
    }
}
