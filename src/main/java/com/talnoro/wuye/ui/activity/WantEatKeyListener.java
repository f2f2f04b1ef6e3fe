/*
 * Lets the hardware back key move back inside the WantEat web view instead of leaving the screen.
 */
package com.talnoro.wuye.ui.activity;

import android.view.KeyEvent;
import android.view.View;

final class WantEatKeyListener implements View.OnKeyListener {

    final WantEatActivity activity;

    WantEatKeyListener(WantEatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only key-down acts; the matching key-up returns false. With no web history the event is
        // not consumed, so default back handling applies.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {
                activity.webView.goBack();
                flag = true;
            }
        }
        return flag;
    }

}
