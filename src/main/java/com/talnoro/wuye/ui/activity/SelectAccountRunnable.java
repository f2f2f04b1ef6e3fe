/*
 * Completes a company pick that AccountItemClickListener started. It reads the adapter item at the
 * tapped position, stores it as the activity's company, saves its floor id in the session, shows
 * its name in the company label, and closes the list with the out animation.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.CompanyFloorDoorResult;
import com.talnoro.wuye.session.UserSessionManager;

final class SelectAccountRunnable implements Runnable {
    final AccountItemClickListener clickListener;
    private final AdapterView adapterView;
    private final int position;

    SelectAccountRunnable(AccountItemClickListener clickListener, AdapterView adapterView, int position) {
        this.clickListener = clickListener;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public final void run() {
        // The item must be a CompanyFloorDoorResult or the cast throws. A null item still sets
        // company to null, but the session, label and list stay unchanged.
        this.clickListener.activity.company = (CompanyFloorDoorResult) ((Adapter) this.adapterView.getAdapter()).getItem(this.position);

        if (this.clickListener.activity.company != null) {
            String name = this.clickListener.activity.company.getName();
            // The floor id is saved as the session's company id, while the name goes only to the
            // label that LoginClickListener later sends on login.
            UserSessionManager.getInstance().saveCompanyId(this.clickListener.activity, this.clickListener.activity.company.getFloorId());
            this.clickListener.activity.companyText.setText(name);
            // The arrow is reset to point down to match the list being closed.
            this.clickListener.activity.arrowIcon.setImageResource(R.drawable.arrow_down);
            this.clickListener.activity.companyList.setAnimation(AnimationUtils.loadAnimation(this.clickListener.activity, R.anim.window_out));
            this.clickListener.activity.companyList.setVisibility(View.GONE);
            // companyListShown is cleared so the next arrow tap opens the list again.
            this.clickListener.activity.companyListShown = false;
        }

    }
}
