/*
 * Routes clicks on the bulletin detail screen: the back icon closes the activity, the right icon
 * asks it to show its delete dialog, and any other view id is ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

import com.talnoro.wuye.R;

final class BulletinDetailClickListener implements View.OnClickListener {

    final BulletinDetailActivity activity;

    BulletinDetailClickListener(BulletinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回键
                activity.finish();
                break;
            case R.id.iv_right:
                activity.showDeleteDialog();
                break;
        }
    }
}
