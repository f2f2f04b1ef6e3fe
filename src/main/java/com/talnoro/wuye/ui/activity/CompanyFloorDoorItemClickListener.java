/*
 * Row click handler for the floor picker. It marks the tapped row with its selection bar, then
 * after 200 ms runs CompanyFloorDoorSelectTask to return the choice and close the dialog.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.talnoro.wuye.R;

final class CompanyFloorDoorItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyFloorDoorDialogActivity activity;

    CompanyFloorDoorItemClickListener(CompanyFloorDoorDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The bar is shown first, so the user sees the selection before the delayed finish.
        view.findViewById(R.id.iv_sel_bar).setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new CompanyFloorDoorSelectTask(this, parent, position), 200L);
    }
}
