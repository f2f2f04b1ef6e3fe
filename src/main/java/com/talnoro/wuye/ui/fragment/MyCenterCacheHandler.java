/*
 * Turns the Float size that CacheSizeThread posts as message 0 into the cache label text of
 * whichever owner it was built for. The value is divided by 1048576 (1024 × 1024) to get megabytes
 * and rounded half-up to two decimals. A null or non-positive result shows the label with no size,
 * and other message codes are ignored.
 */
package com.talnoro.wuye.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.talnoro.wuye.ui.activity.MyCenterActivity;

import java.math.BigDecimal;

public final class MyCenterCacheHandler extends Handler {
    final FragmentMyCenter center;
    final MyCenterActivity activity;
    MyCenterCacheHandler( final FragmentMyCenter center ) {
        this.center = center;
        this.activity = null;
    }

    public MyCenterCacheHandler( final MyCenterActivity activity ) {
        this.center = null;
        this.activity = activity;
    }

    @Override
    public final void handleMessage( final Message msg ) {
        switch ( msg.what ) {
            case 0:
                final TextView cacheSizeText = this.activity != null ? this.activity.cacheSizeText : this.center.cacheSizeText;
                float fileSize = 0;
                final Float fileSizeF = (Float) msg.obj;
                if( fileSizeF != null ) {
                    fileSize = fileSizeF.floatValue( ) / 1048576;
                    // For example, 3,670,016 gives exactly 3.5, and 1,000,000 gives 0.9536…, which
                    // rounds to 0.95.
                    fileSize = new BigDecimal( fileSize ).setScale( 2 , BigDecimal.ROUND_HALF_UP ).floatValue( );
                }
                // A size that rounds to 0.00, meaning under about 5,243 bytes, also gets the plain
                // label.
                if( fileSize > 0 ) {
                    cacheSizeText.setText( "清理缓存(" + fileSize + "MB)" );
                }
                else {
                    cacheSizeText.setText( "清理缓存" );
                }
                break;
        }
    }
}
