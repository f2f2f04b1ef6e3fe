/*
 * Closes the about-us activity on any click, whichever view this listener is attached to.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class WebAboutusBackListener implements View.OnClickListener {

    final WebAboutusActivity activity;

    WebAboutusBackListener(WebAboutusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
