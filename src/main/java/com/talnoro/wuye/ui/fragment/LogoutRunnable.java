package com.talnoro.wuye.ui.fragment;

import android.content.Intent;

import com.talnoro.wuye.session.UserSessionManager;

/**
 * Clears the stored user data first and then broadcasts the logout action, so receivers find the
 * session already empty.
 */
final class LogoutRunnable implements Runnable {
    final FragmentMyCenter center;
    LogoutRunnable( final FragmentMyCenter center ) {
        this.center = center;
    }

    @Override
    public final void run( ) {
        final UserSessionManager userSessionManager = UserSessionManager.getInstance( );
        userSessionManager.clearUserData( this.center.getActivity( ) );
        final Intent intent = new Intent( "com.talnoro.wuye.LoginActivity.action.LOGINOUT" );
        this.center.getActivity( ).sendBroadcast( intent );
        this.center.hideLoading( );
        this.center.showToast( "退出登录成功" );
    }
}
