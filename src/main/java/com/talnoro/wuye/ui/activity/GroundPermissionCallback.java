/*
 * Receives the permission list for the company chosen in GroundSelectActivity. It builds a new
 * user record from the current session plus those permissions, saves the record to the session,
 * and then passes it to saveUserInfo with the chosen company id and name. Progress is shown at
 * start and hidden on both outcomes.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.UserPermissionResponse;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.session.model.UserDataBean;
import com.talnoro.wuye.util.Logger;

import java.util.List;

final class GroundPermissionCallback implements RequestCallback {
    final GroundSelectActivity activity;
    private final int companyId;
    private final String companyName;

    GroundPermissionCallback(GroundSelectActivity activity, int companyId, String companyName) {
        this.activity = activity;
        this.companyId = companyId;
        this.companyName = companyName;
    }

    @Override
    public final void onStart() {
        this.activity.showProgress();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        this.activity.hideProgress();
        // A new UserDataBean is filled instead of changing the session's object. userId and six
        // profile values are copied from the current session, so the permission list is the only
        // value that comes from this reply.
        UserDataBean userData = new UserDataBean();
        userData.userId = UserSessionManager.getInstance().getUserId();
        userData.firstLoginTime = UserSessionManager.getInstance().getUserData().getFirstLoginTime();
        userData.nickName = UserSessionManager.getInstance().getUserData().getNickName();
        userData.password = UserSessionManager.getInstance().getUserData().getPassword();
        userData.type = UserSessionManager.getInstance().getUserData().getType();
        userData.userName = UserSessionManager.getInstance().getUserData().getUserName();
        // This companyId is the one already stored in the session, not the companyId given to the
        // constructor; the constructor's value reaches only saveUserInfo.
        userData.companyId = UserSessionManager.getInstance().getUserData().getCompanyId();
        // response.data must be a UserPermissionResponse or the cast throws. The list is stored as
        // received, including null.
        List permissions = ((UserPermissionResponse) response.data).permissions;
        Logger.logInfo("------p-------->>permissions:" + permissions);
        userData.permissions = permissions;
        // The session is saved before saveUserInfo runs, so anything saveUserInfo reads from the
        // session already has the new permissions.
        UserSessionManager.getInstance().saveUserData(this.activity.getApplicationContext(), userData);
        // The company id and name given to the constructor are passed along untouched.
        GroundSelectActivity.saveUserInfo(activity,userData, this.companyId, this.companyName, permissions);
    }

    @Override
    public final void onFailure(Status status) {
        // On failure the session and the saved user info are left untouched.
        activity.hideProgress();
    }
}
