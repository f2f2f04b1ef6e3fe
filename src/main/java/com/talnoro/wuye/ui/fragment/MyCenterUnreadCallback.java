/*
 * Updates the red badge on the personal centre from an unread-count response. A positive count
 * makes the badge visible, and zero or less hides it. onFailure is empty, so a failed request
 * leaves the badge as it was.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.View;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BadgeCounts;

/**
 * Request callback for loading unread message counts.
 */
final class MyCenterUnreadCallback implements RequestCallback {
    final FragmentMyCenter center;
    MyCenterUnreadCallback( final FragmentMyCenter center ) {
        this.center = center;
    }

    @Override
    public final void onStart( ) {
    }

    @Override
    public final void onSuccess( final ApiResponse response ) {
        // The count is read from the data field and cast to BadgeCounts, whereas the dishes
        // callbacks read getResult.
        final BadgeCounts badge = (BadgeCounts) response.data;
        if( badge.getCount( ) > 0 ) {
            this.center.redDotText.setVisibility( View.VISIBLE );
            // Counts above 99 are shown as "99", so 150 displays "99" and 42 displays "42".
            if( badge.getCount( ) > 99 ) {
                this.center.redDotText.setText( "99" );
            }
            else {
                this.center.redDotText.setText( badge.getCount( ) + "" );
            }
        }
        else {
            this.center.redDotText.setVisibility( View.GONE );
        }
    }

    @Override
    public final void onFailure( final Status status ) {
    }
}
