/*
 * Click handler that closes the owning about screen by finishing its activity, whatever view was
 * clicked.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
