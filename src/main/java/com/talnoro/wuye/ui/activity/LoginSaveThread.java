/*
 * Stores the logged-in user in the local database on a separate thread, then hides the progress,
 * broadcasts the login action and finishes the login screen.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;

import com.talnoro.wuye.db.UserInfoManager;
import com.talnoro.wuye.db.bean.UserInfo;

final class LoginSaveThread extends Thread {

    final LoginActivity activity;

    private final UserInfo userInfo;

    LoginSaveThread(LoginActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        final UserInfoManager userInfoManager = new UserInfoManager();
        userInfoManager.openDatabase();//打开数据库
        userInfoManager.saveOrUpdateUser(userInfo);//持久化数据
        userInfoManager.closeDatabase();//关闭数据库
        // These steps come after the save, so anything receiving the broadcast finds the user
        // already stored.
        activity.hideProgress();
        Intent intent = new Intent("com.talnoro.wuye.LoginActivity.action.LOGIN");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
