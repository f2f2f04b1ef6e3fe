/*
 * Click handler that dismisses the company floor picker dialog by finishing its activity without
 * setting a result.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class CompanyFloorDoorCloseListener implements View.OnClickListener {
    final CompanyFloorDoorDialogActivity activity;

    CompanyFloorDoorCloseListener(CompanyFloorDoorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
