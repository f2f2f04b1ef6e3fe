package com.talnoro.wuye.ui.fragment;

import java.io.File;

import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.util.StorageUtils;

/**
 * Measures the image disk cache off the main thread and posts the size in bytes as a what-0
 * message to refreshHandler.
 */
final class CacheSizeThread extends Thread {
    final FragmentMyCenter center;
    CacheSizeThread( final FragmentMyCenter center ) {
        this.center = center;
    }

    @Override
    public final void run( ) {
        final File cachePath = WUYEApplication.getDiskCacheDir( this.center.getActivity( ) , "images" );
        final float fileSize = StorageUtils.getDirectorySize( cachePath );
        // The size is boxed as a Float because MyCenterCacheHandler casts msg.obj to Float.
        this.center.refreshHandler.sendMessage( this.center.refreshHandler.obtainMessage( 0 , Float.valueOf( fileSize ) ) );
    }
}
