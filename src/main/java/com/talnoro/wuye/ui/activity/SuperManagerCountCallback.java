/*
 * Copies the badge counts fetched for the super-manager screen into four badge views held by
 * SuperManagerActivity: clean, water, repair and visitor. Each badge follows one rule. It is
 * hidden when its count is zero or less, shown with the number from 1 to 99, and shown as "99"
 * above that. Neither start nor failure changes any view.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BadgeCounts;

final class SuperManagerCountCallback implements RequestCallback {

    final SuperManagerActivity activity;

    SuperManagerCountCallback(SuperManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * No progress indicator is shown for this request, so badges refresh without blocking the
     * screen.
     */
    @Override
    public final void onStart() {}

    @Override
    public final void onSuccess(ApiResponse response) {
        BadgeCounts count = (BadgeCounts) response.data;
        // Example: a clean count of 0 hides the badge, 7 shows "7", and 150 is capped to "99".
        if (count.getClean() > 0) {
            activity.cleanIcon.setVisibility(View.VISIBLE);
            if (count.getClean() > 99) {
                activity.cleanIcon.setText("99");
            } else {
                // Concatenating with an empty string turns the int into its decimal text.
                activity.cleanIcon.setText(count.getClean() + "");
            }
        } else {
            activity.cleanIcon.setVisibility(View.GONE);
        }

        // Water, repair and visit below repeat the same hide, show and cap steps, each with its
        // own badge view.
        if (count.getWater() > 0) {
            activity.waterIcon.setVisibility(View.VISIBLE);
            if (count.getWater() > 99) {
                activity.waterIcon.setText("99");
            } else {
                activity.waterIcon.setText(count.getWater() + "");
            }
        } else {
            activity.waterIcon.setVisibility(View.GONE);
        }

        if (count.getRepair() > 0) {
            activity.repairIcon.setVisibility(View.VISIBLE);
            if (count.getRepair() > 99) {
                activity.repairIcon.setText("99");
            } else {
                activity.repairIcon.setText(count.getRepair() + "");
            }
        } else {
            activity.repairIcon.setVisibility(View.GONE);
        }

        if (count.getVisit() > 0) {
            activity.visitorIcon.setVisibility(View.VISIBLE);
            if (count.getVisit() > 99) {
                activity.visitorIcon.setText("99");
            } else {
                activity.visitorIcon.setText(count.getVisit() + "");
            }
        } else {
            activity.visitorIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are silent: no toast, and every badge keeps the state it had before the request.
     */
    @Override
    public final void onFailure(Status status) {}

}
