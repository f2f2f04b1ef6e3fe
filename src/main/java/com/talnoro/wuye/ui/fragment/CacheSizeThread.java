/*
 * Measures the images cache directory on a background thread and posts the result to the owner's
 * refresh handler as message 0, carrying the raw size as a Float. Which constructor is used
 * decides the owner: it sets either the fragment or the activity and leaves the other null. run
 * takes its context and handler from whichever owner is set.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.ui.activity.MyCenterActivity;
import com.talnoro.wuye.util.StorageUtils;

public final class CacheSizeThread extends Thread {
    final FragmentMyCenter center;
    final MyCenterActivity activity;
    CacheSizeThread( final FragmentMyCenter center ) {
        this.center = center;
        this.activity = null;
    }

    public CacheSizeThread( final MyCenterActivity activity ) {
        this.center = null;
        this.activity = activity;
    }

    @Override
    public final void run( ) {
        // When the activity is set it is used; otherwise the fragment's getActivity supplies the
        // context, so a fragment owner must still be attached when the thread runs.
        final Context context = this.activity != null ? this.activity : this.center.getActivity( );
        final Handler refreshHandler = this.activity != null ? this.activity.refreshHandler : this.center.refreshHandler;
        final File cachePath = WUYEApplication.getDiskCacheDir( context , "images" );
        final float fileSize = StorageUtils.getDirectorySize( cachePath );
        refreshHandler.sendMessage( refreshHandler.obtainMessage( 0 , Float.valueOf( fileSize ) ) );
    }
}
