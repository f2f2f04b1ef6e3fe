/*
 * Stores the version info from a successful request on whichever owner it was built for, and shows
 * the new-version marker only when the server versionCode is greater than the installed one. The
 * activity branch is tried first; the fragment branch runs when the response is non-null and no
 * activity was given. A null response or a failure changes nothing.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.View;

import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.ui.activity.MyCenterActivity;

/**
 * Request callback for loading app version information.
 */
public final class VersionCallback implements RequestCallback {
    final FragmentMyCenter center;
    final MyCenterActivity activity;
    VersionCallback( final FragmentMyCenter center ) {
        this.center = center;
        this.activity = null;
    }

    public VersionCallback( final MyCenterActivity activity ) {
        this.center = null;
        this.activity = activity;
    }

    @Override
    public final void onStart( ) {
    }

    @Override
    public final void onSuccess( final ApiResponse response ) {
        if( response != null && this.activity != null ) {
            this.activity.versionInfo = (VersionInfo) response.data;
            // The comparison is strict: with 12 installed, a server code of 12 hides the marker
            // and 13 shows it.
            if( this.activity.versionInfo.versionCode > WUYEApplication.getVersionCode( this.activity ) ) {
                this.activity.newVersionText.setVisibility( View.VISIBLE );
            }
            else {
                this.activity.newVersionText.setVisibility( View.GONE );
            }
        }
        else if( response != null ) {
            // This is the updateInfo that MyCenterClickListener reads, so until it is set the
            // update row keeps asking the user to retry later.
            this.center.updateInfo = (VersionInfo) response.data;
            if( this.center.updateInfo.versionCode > WUYEApplication.getVersionCode( this.center.getActivity( ) ) ) {
                this.center.newVersionText.setVisibility( View.VISIBLE );
            }
            else {
                this.center.newVersionText.setVisibility( View.GONE );
            }
        }
    }

    @Override
    public final void onFailure( final Status status ) {
    }
}
