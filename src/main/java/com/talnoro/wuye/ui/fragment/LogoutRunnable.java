/*
 * Carries out logout for whichever owner it was built with. It clears the stored user data,
 * broadcasts the logout action, hides the progress or loading view and shows a success toast. The
 * activity branch returns early, so the fragment branch runs only when no activity was given, and
 * that branch calls getActivity, so the fragment must be attached.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.Intent;

import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.MyCenterActivity;

public final class LogoutRunnable implements Runnable {
    final FragmentMyCenter center;
    final MyCenterActivity activity;
    LogoutRunnable( final FragmentMyCenter center ) {
        this.center = center;
        this.activity = null;
    }

    public LogoutRunnable( final MyCenterActivity activity ) {
        this.center = null;
        this.activity = activity;
    }

    @Override
    public final void run( ) {
        final UserSessionManager userSessionManager = UserSessionManager.getInstance( );
        if( this.activity != null ) {
            userSessionManager.clearUserData( this.activity );
            // Both branches send the same action string, so any receiver registered for it learns
            // of the logout whichever owner ran this.
            this.activity.sendBroadcast( new Intent( "com.talnoro.wuye.LoginActivity.action.LOGINOUT" ) );
            this.activity.hideProgress( );
            this.activity.showToast( "退出登录成功" );
            return;
        }
        userSessionManager.clearUserData( this.center.getActivity( ) );
        this.center.getActivity( ).sendBroadcast( new Intent( "com.talnoro.wuye.LoginActivity.action.LOGINOUT" ) );
        this.center.hideLoading( );
        this.center.showToast( "退出登录成功" );
    }
}
