package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BadgeCounts;

/**
 * Fills the four badge counters on the manager dashboard from one counts reply.
 */
final class SuperManagerCountCallback implements RequestCallback {

    final SuperManagerActivity activity;

    SuperManagerCountCallback(SuperManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure is ignored here and below, so badges keep whatever state they had.
     */
    @Override
    public final void onStart() {}

    @Override
    public final void onSuccess(ApiResponse response) {
        BadgeCounts count = (BadgeCounts) response.data;
        // A count of zero or less hides the badge rather than showing "0".
        if (count.getCleanCount() > 0) {
            activity.cleanIcon.setVisibility(View.VISIBLE);
            // Counts above 99 show "99" to fit the badge, so 150 displays as 99 and 99 itself also
            // shows 99.
            if (count.getCleanCount() > 99) {
                activity.cleanIcon.setText("99");
            } else {
                activity.cleanIcon.setText(count.getCleanCount() + "");
            }
        } else {
            activity.cleanIcon.setVisibility(View.GONE);
        }

        if (count.getWaterCount() > 0) {
            activity.waterIcon.setVisibility(View.VISIBLE);
            if (count.getWaterCount() > 99) {
                activity.waterIcon.setText("99");
            } else {
                activity.waterIcon.setText(count.getWaterCount() + "");
            }
        } else {
            activity.waterIcon.setVisibility(View.GONE);
        }

        if (count.getRepairCount() > 0) {
            activity.repairIcon.setVisibility(View.VISIBLE);
            if (count.getRepairCount() > 99) {
                activity.repairIcon.setText("99");
            } else {
                activity.repairIcon.setText(count.getRepairCount() + "");
            }
        } else {
            activity.repairIcon.setVisibility(View.GONE);
        }

        if (count.getVisitorCount() > 0) {
            activity.visitorIcon.setVisibility(View.VISIBLE);
            if (count.getVisitorCount() > 99) {
                activity.visitorIcon.setText("99");
            } else {
                activity.visitorIcon.setText(count.getVisitorCount() + "");
            }
        } else {
            activity.visitorIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(Status status) {}

}
