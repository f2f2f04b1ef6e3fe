/*
 * Handles the visitor registration screen: choosing a visit time, going back, submitting, and
 * picking a visitor from contacts.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.timepicker.TimePickerDialogs;

final class VisitorClickListener implements View.OnClickListener {

    final VisitorActivity activity;

    VisitorClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_visit_time:

                // The picker writes the chosen time into activity.visitTimeView.
                TimePickerDialogs.showTimePicker(activity.visitTimeView, activity, true);
                break;
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_submit:
                activity.submitVisit();
                break;
            case R.id.iv_contact:
                // ACTION_PICK on the contacts content URI opens the system contact picker. The
                // chosen contact is delivered to the activity's onActivityResult with request code
                // 0.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                activity.startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

}
