/*
 * Handles the pay success screen: back simply finishes, while the order detail link opens the
 * all-orders screen and then finishes this one, so going back from that list does not return here.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;

final class PaySuccessClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                activity.finish();
                break;
            case R.id.tv_order_detail:
                activity.startActivity(new Intent(activity, MyOrderAllActivity.class));//启动所有订单界面
                activity.finish();
                break;
        }
    }
}
