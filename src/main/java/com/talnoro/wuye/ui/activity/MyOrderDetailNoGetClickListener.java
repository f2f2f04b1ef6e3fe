package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnoro.wuye.R;

/**
 * Back closes the screen; phone opens the dialer prefilled with phoneNumber, and the user still has
 * to place the call.
 */
final class MyOrderDetailNoGetClickListener implements View.OnClickListener {

    final MyOrderDetailNoGetActivity activity;

    MyOrderDetailNoGetClickListener(MyOrderDetailNoGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                activity.finish();
                break;
            case R.id.iv_phone://电话
                // ACTION_DIAL needs no call permission because it only fills in the number.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + activity.phoneNumber));
                activity.startActivity(intent);
                break;
        }
    }
}
