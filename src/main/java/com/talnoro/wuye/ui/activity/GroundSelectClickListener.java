/*
 * Routes taps in GroundSelectActivity: back closes the screen, confirm calls switchCompany, and
 * any other view id does nothing.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class GroundSelectClickListener implements View.OnClickListener {
    final GroundSelectActivity activity;

    GroundSelectClickListener(GroundSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_sure:
                activity.switchCompany();
                break;
        }
    }
}
