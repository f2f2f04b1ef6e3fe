/*
 * Routes clicks on the user's current order screen: back, cancel through a delete dialog,
 * reminder, rating submission, and opening the property contact screen.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;

final class CurrentOrderUserClickListener implements View.OnClickListener {
    final CurrentOrderUserActivity activity;

    CurrentOrderUserClickListener(CurrentOrderUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_order_cancel:
                CurrentOrderUserActivity.showDeleteDialog(activity);
                break;
            case R.id.tv_reminder:
                CurrentOrderUserActivity.urgeOrder(activity);
                break;
            case R.id.btn_submit:
                // The comment is sent as typed, and an empty text is sent as an empty string.
                String comment = activity.commentText.getText().toString();
                // The cast drops any fraction, so 3.5 stars is sent as 3.
                int rating = (int)activity.ratingBar.getRating();
                CurrentOrderUserActivity.submitEstimation(activity, rating, comment);
                break;
            case R.id.tv_contact_property:
                // Only this screen is opened; no extras are passed.
                Intent intent = new Intent(activity, ContactPropertyActivity.class);
                activity.startActivity(intent);
            default:
        }
    }
}
