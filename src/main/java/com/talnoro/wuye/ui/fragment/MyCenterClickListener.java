/*
 * Dispatches clicks on the personal centre screen of FragmentMyCenter. Most rows start an activity
 * directly. The four order-list rows go through openOrderList with a numeric code per list, and
 * the manager row, cache clearing and logout are delegated to fragment methods. The ground-select
 * and update rows check preconditions first: a positive user id, or a network connection plus
 * version info loaded earlier.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.AboutUsActivity;
import com.talnoro.wuye.ui.activity.BulletinListActivity;
import com.talnoro.wuye.ui.activity.CleanWaterOrderListActivity;
import com.talnoro.wuye.ui.activity.GroundSelectActivity;
import com.talnoro.wuye.ui.activity.LoginActivity;
import com.talnoro.wuye.ui.activity.MyOrderAllActivity;
import com.talnoro.wuye.ui.activity.RepairOrderListActivity;
import com.talnoro.wuye.ui.activity.SuggestionsActivity;
import com.talnoro.wuye.ui.activity.VisitorOrderListActivity;
import com.talnoro.wuye.util.NetworkUtils;

final class MyCenterClickListener implements View.OnClickListener {
    final FragmentMyCenter center;
    MyCenterClickListener( final FragmentMyCenter center ) {
        this.center = center;
    }

    @Override
    public final void onClick( final View v ) {
        switch ( v.getId( ) ) {
            case R.id.tv_login: {
                final Intent intent = new Intent( this.center.getActivity( ) , LoginActivity.class );
                this.center.startActivity( intent );
                break;
            }
            case R.id.ll_my_work: {
                this.center.openManagerPage( );
                break;
            }
            case R.id.ll_water_orderlist: {
                // The codes differ per row (2, 18, 1, 25), and the water and clean rows share one
                // activity class, so only the code tells those two lists apart.
                this.center.openOrderList( CleanWaterOrderListActivity.class , 2 );
                break;
            }
            case R.id.ll_visitor_orderlist: {
                this.center.openOrderList( VisitorOrderListActivity.class , 18 );
                break;
            }
            case R.id.ll_repair_orderlist: {
                this.center.openOrderList( RepairOrderListActivity.class , 1 );
                break;
            }
            case R.id.ll_clean_orderlist: {
                this.center.openOrderList( CleanWaterOrderListActivity.class , 25 );
                break;
            }
            case R.id.ll_clean_vegetables: {
                final Intent intent = new Intent( this.center.getActivity( ) , MyOrderAllActivity.class );
                this.center.startActivity( intent );
                break;
            }
            case R.id.ll_suggestion: {
                final Intent intent = new Intent( this.center.getActivity( ) , SuggestionsActivity.class );
                this.center.startActivity( intent );
                break;
            }
            case R.id.ll_bulletin: {
                final Intent intent = new Intent( this.center.getActivity( ) , BulletinListActivity.class );
                this.center.startActivity( intent );
                break;
            }
            case R.id.ll_ground_select: {
                // A user id of zero or less counts as logged out, and the user is sent to login
                // instead.
                if( UserSessionManager.getInstance( ).getUserId( ) <= 0 ) {
                    final Intent intent = new Intent( this.center.getActivity( ) , LoginActivity.class );
                    this.center.startActivity( intent );
                }
                else {
                    final Intent intent = new Intent( this.center.getActivity( ) , GroundSelectActivity.class );
                    this.center.startActivity( intent );
                }
                break;
            }
            case R.id.ll_update: {
                // Network is checked first, so with no connection the network error appears even
                // if version info is already loaded.
                if( NetworkUtils.isNetworkAvailable( this.center.getActivity( ) ) ) {
                    // VersionCallback fills updateInfo when the version request succeeds; until
                    // then this row only asks the user to retry later.
                    if( this.center.updateInfo != null ) {
                        // An update is offered only when the server code is strictly greater than
                        // the installed one. With 12 installed, 13 opens the dialog and 12 shows
                        // the up-to-date toast. The marker is hidden before the dialog is shown.
                        if( this.center.updateInfo.versionCode > WUYEApplication.getVersionCode( this.center.getActivity( ) ) ) {
                            this.center.newVersionText.setVisibility( View.GONE );
                            this.center.showVersionUpdateDialog( this.center.updateInfo );
                        }
                        else {
                            this.center.showToast( "当前已是最新版本！" );
                        }
                    }
                    else {
                        this.center.showToast( "正在获取版本信息，请稍候再试！" );
                    }
                }
                else {
                    this.center.showToast( "网络错误，请检查网络！" );
                }
                break;
            }
            case R.id.ll_about_us: {
                final Intent intent = new Intent( this.center.getActivity( ) , AboutUsActivity.class );
                this.center.startActivity( intent );
                break;
            }
            case R.id.ll_clear_cache: {
                this.center.showClearCacheDialog( );
                break;
            }
            case R.id.tv_exit: {
                this.center.logout( );
                break;
            }
        }
    }
}
