/*
 * Routes taps on MyCenterActivity's menu views by view id. Most rows start an activity directly;
 * some go through MyCenterActivity helpers that handle login. The update, clear-cache and exit
 * rows call back into the activity, so it must provide versionInfo, newVersionText and the dialog,
 * toast and logout methods used here.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.NetworkUtils;

/**
 * Menu rows of MyCenterActivity, the same entries as the personal-centre tab.
 */
final class MenuClickListener implements View.OnClickListener {
    final MyCenterActivity activity;

    MenuClickListener(MyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An id not listed here matches no case, so the tap does nothing.
        switch (v.getId()) {
            case R.id.tv_login:
                // Opens the login page with no check of the current session, unlike the
                // ground-select row.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.ll_my_work:
                MyCenterActivity.openManagePage(activity);
                break;
            case R.id.ll_water_orderlist:
                // The water and clean rows open the same activity; only the int passed to
                // startWithLogin differs, 2 here and 25 below.
                MyCenterActivity.startWithLogin(activity, CleanWaterOrderListActivity.class, 2);
                break;
            case R.id.ll_visitor_orderlist:
                MyCenterActivity.startWithLogin(activity, VisitorOrderListActivity.class, 18);
                break;
            case R.id.ll_repair_orderlist:
                MyCenterActivity.startWithLogin(activity, RepairOrderListActivity.class, 1);
                break;
            case R.id.ll_clean_orderlist:
                MyCenterActivity.startWithLogin(activity, CleanWaterOrderListActivity.class, 25);
                break;
            case R.id.ll_clean_vegetables:
                activity.startActivity(new Intent(activity, MyOrderAllActivity.class));
                break;
            case R.id.ll_suggestion:
                activity.startActivity(new Intent(activity, SuggestionsActivity.class));
                break;
            case R.id.ll_bulletin:
                activity.startActivity(new Intent(activity, BulletinListActivity.class));
                break;
            case R.id.ll_ground_select:
                // A user id of 0 or below is treated as not logged in, so the user is sent to
                // LoginActivity instead of ground selection.
                if (UserSessionManager.getInstance().getUserId() <= 0) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, GroundSelectActivity.class));
                }
                break;
            case R.id.ll_update:
                // The checks run in order: network first, then whether versionInfo has arrived,
                // then the version comparison, so each toast shows only when the earlier checks
                // passed.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    activity.showToast("网络错误，请检查网络！");
                } else if (activity.versionInfo == null) {
                    activity.showToast("正在获取版本信息，请稍候再试！");
                } else if (activity.versionInfo.versionCode > WUYEApplication.getVersionCode(activity)) {
                    // The new-version marker is hidden before the update dialog opens.
                    activity.newVersionText.setVisibility(View.GONE);
                    activity.showUpdateDialog(activity.versionInfo);
                } else {
                    activity.showToast("当前已是最新版本！");
                }
                break;
            case R.id.ll_about_us:
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case R.id.ll_clear_cache:
                activity.showClearCacheDialog();
                break;
            case R.id.tv_exit:
                // Logout is left to the activity; this listener keeps no session state of its own.
                activity.logout();
                break;
        }
    }
}
