/*
 * On a background thread, saves or updates the chosen user in the local database, then broadcasts
 * the login action and finishes GroundSelectActivity.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;

import com.talnoro.wuye.db.UserInfoManager;
import com.talnoro.wuye.db.bean.UserInfo;

/**
 * 保存用户信息线程
 */
final class SaveUserInfoThread extends Thread {
    final GroundSelectActivity activity;
    private final UserInfo userInfo;

    SaveUserInfoThread(GroundSelectActivity activity, UserInfo info) {
        this.activity = activity;
        this.userInfo = info;
    }

    @Override
    public final void run() {
        UserInfoManager manager = new UserInfoManager();
        // The database is open only around the write. An exception from saveOrUpdateUser ends run
        // early, so the close, the broadcast and finish are all skipped.
        manager.openDatabase();
        manager.saveOrUpdateUser(this.userInfo);
        manager.closeDatabase();
        Intent intent = new Intent("com.talnoro.wuye.LoginActivity.action.LOGIN");
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }
}
