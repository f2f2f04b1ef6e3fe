/*
 * Dispatches taps on the today-order screen: back closes it, and the other entries open search,
 * order or statistics screens. Two entries open OrderStatisticsActivity with different "source"
 * values. Source 0 covers today only, and source 2 is sent with no dates. The user-detail entry
 * opens OrderDetailActivity for the date currently shown in the activity's dateText.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.util.DateUtils;

final class TodayOrderClickListener implements View.OnClickListener {

    final TodayOrderActivity activity;

    TodayOrderClickListener(TodayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.iv_right:
                activity.startActivity(new Intent(activity, VegUserSearchActivity.class));
                break;
            case R.id.ll_order_detail:
                Intent todayIntent = new Intent(activity, OrderStatisticsActivity.class);
                todayIntent.putExtra("source", 0);
                // Begin and end are both the current day, formatted as a four-digit year,
                // two-digit month and two-digit day joined by hyphens, which makes a one-day
                // range.
                todayIntent.putExtra("sBegin",
                        DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));
                todayIntent.putExtra("sEnd",
                        DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));
                activity.startActivity(todayIntent);
                break;
            case R.id.business_summary:
                activity.startActivity(new Intent(activity, BusinessStaticsticsActivity.class));
                break;
            case R.id.ll_user_detail:
                Intent stasticsIntent = new Intent(activity, OrderDetailActivity.class);

                // The displayed date text is sent unchanged as both begin and end. The range is
                // therefore one day, in whatever format dateText holds.
                stasticsIntent.putExtra("sBegin", activity.dateText.getText().toString());
                stasticsIntent.putExtra("sEnd", activity.dateText.getText().toString());
                stasticsIntent.putExtra("iMenuId", -1);
                stasticsIntent.putExtra("sSearch", "");
                activity.startActivity(stasticsIntent);
                break;
            case R.id.history_order:
                Intent historyIntent = new Intent(activity, OrderStatisticsActivity.class);
                // Unlike the source 0 case, no sBegin or sEnd extras are added here.
                historyIntent.putExtra("source", 2);
                activity.startActivity(historyIntent);
                break;

            default:
                break;
        }
    }

}
