/*
 * Back button for the WantEat web screen. It steps back through the web view's history first and
 * closes the activity only when there is no earlier page.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class WantEatBackClickListener implements View.OnClickListener {

    final WantEatActivity activity;

    WantEatBackClickListener(WantEatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

}
