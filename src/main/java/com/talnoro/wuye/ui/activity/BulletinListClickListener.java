/*
 * Routes clicks on the bulletin list screen's title bar. Back closes the screen, and the right
 * icon opens the bulletin composer, or the login screen when no user is signed in.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.session.UserSessionManager;

final class BulletinListClickListener implements View.OnClickListener {
    final BulletinListActivity activity;

    BulletinListClickListener(BulletinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.iv_right:
                // A negative user id is taken as signed out, so the user goes to LoginActivity
                // instead of SendBulletinActivity.
                if (UserSessionManager.getInstance().getUserId() < 0) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);

                } else {
                    Intent intent = new Intent(activity, SendBulletinActivity.class);
                    activity.startActivity(intent);
                }
        }
    }
}
