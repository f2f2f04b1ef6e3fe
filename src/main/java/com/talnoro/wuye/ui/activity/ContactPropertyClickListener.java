/*
 * Click handler for the contact property screen. Only the back button acts, by finishing the
 * activity, and all other view ids are ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class ContactPropertyClickListener implements View.OnClickListener {
    final ContactPropertyActivity activity;

    ContactPropertyClickListener(ContactPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                activity.finish();
            default:
        }
    }
}
