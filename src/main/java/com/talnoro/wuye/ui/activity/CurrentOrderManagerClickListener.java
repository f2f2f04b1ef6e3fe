/*
 * Routes clicks on the order manager screen to order actions. Accept and dispatch each send a
 * status update, finish opens a person picker for the activity's order type, and the phone icon
 * opens the dialer with the requester's mobile number.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnoro.wuye.R;

final class CurrentOrderManagerClickListener implements View.OnClickListener {
    final CurrentOrderManagerActivity activity;

    CurrentOrderManagerClickListener(CurrentOrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.btn_order_accept:
                // Status 12 is sent for the accept button, and the button is disabled at once so a
                // second tap cannot resend it.
                CurrentOrderManagerActivity.updateOrderStatus(activity, 12);
                activity.acceptButton.setClickable(false);
                break;
            case R.id.btn_dispatch:
                // Status 26 is sent for the dispatch button, and the button is disabled the same
                // way.
                CurrentOrderManagerActivity.updateOrderStatus(activity, 26);
                activity.dispatchButton.setClickable(false);
                break;
            case R.id.btn_order_finish:
                CurrentOrderManagerActivity.openChoosePerson(activity, activity.orderType);
                break;
            case R.id.iv_phone:
                // currentOrder must already be set by CurrentOrderManagerCallback. ACTION_DIAL
                // only fills in the dialer and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.currentOrder.reqMobile));
                activity.startActivity(intent);
                break;
            default:
        }
    }
}
