/*
 * Handles taps on the visitor order list screen and keeps activity.classifyPanelShown in step with
 * the classify panel. Phone search and the time-search dialog call applyFilter with -1 as the
 * first argument. The two classify entries pass 11 or 12 instead, with no text filters. Every path
 * that closes the panel also clears the flag.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class VisitorOrderListClickListener implements View.OnClickListener {

    final VisitorOrderListActivity activity;

    VisitorOrderListClickListener(VisitorOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The panel is hidden only when it is open; the activity then finishes either way.
                if (activity.classifyPanelShown) {
                    VisitorOrderListActivity.hideClassifyPanel(activity);
                }
                activity.finish();
                break;
            case R.id.iv_search:
                // The phone field's text is sent as-is, even when empty; both dates are null.
                activity.applyFilter(-1, null, null,
                        activity.phoneEdit.getText().toString(), 1);
                break;
            case R.id.ll_time_search:
                // The panel is closed and the flag cleared before the time dialog opens, so the
                // panel is not left open behind it.
                VisitorOrderListActivity.hideClassifyPanel(activity);
                activity.classifyPanelShown = false;
                activity.showTimeSearchDialog();
                break;
            case R.id.iv_right:
                // The right icon toggles the classify panel; classifyPanelShown tracks whether
                // it is open.
                activity.classifyPanelShown = !activity.classifyPanelShown;
                if (activity.classifyPanelShown) {
                    activity.showClassifyPanel();
                } else {
                    VisitorOrderListActivity.hideClassifyPanel(activity);
                }

                break;
            case R.id.ll_yuyue:
                // Unlike the other applyFilter calls here, this one passes 0 as the last argument.
                activity.applyFilter(
                        11, null, null, null,
                        0);
                // The filter is applied first. The panel is then closed and the flag cleared, so
                // the next tap on the right icon opens the panel again.
                VisitorOrderListActivity.hideClassifyPanel(activity);
                activity.classifyPanelShown = false;
                break;
            case R.id.ll_fangxing:
                activity.applyFilter(
                        12, null, null, null,
                        1);
                VisitorOrderListActivity.hideClassifyPanel(activity);
                activity.classifyPanelShown = false;
                break;

            default:
                break;
        }
    }

}
