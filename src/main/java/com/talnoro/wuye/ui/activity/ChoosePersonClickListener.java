/*
 * On any click, posts ChoosePersonResultRunnable to run 200 ms later on the looper of the thread
 * that handled the click.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Handler;
import android.view.View;

final class ChoosePersonClickListener implements View.OnClickListener {
    final ChoosePersonDialogActivity activity;

    ChoosePersonClickListener(ChoosePersonDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new Handler().postDelayed(new ChoosePersonResultRunnable(this), 200L);
    }
}
