/*
 * Each click recolours the two tabs so that the clicked one becomes green with white text and the
 * other becomes white with hint-coloured text. It then hands dismissal to a DialogDismissRunnable
 * instead of closing the dialog at once.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;

/**
 * Highlights the selected tab of the dialog and dismisses the dialog after a short delay.
 */
final class ClearCacheCancelListener implements View.OnClickListener {
    final FragmentMyCenter center;
    private final TextView selectedTab;
    private final TextView unselectedTab;
    private final AlertDialog dialog;

    ClearCacheCancelListener( final FragmentMyCenter center , final TextView selectedTab , final TextView unselectedTab ,
            final AlertDialog dialog ) {
        this.center = center;
        this.selectedTab = selectedTab;
        this.unselectedTab = unselectedTab;
        this.dialog = dialog;
    }

    @Override
    public final void onClick( final View v ) {
        this.selectedTab.setBackgroundColor( this.center.getResources( ).getColor( R.color.bg_green ) );
        this.selectedTab.setTextColor( this.center.getResources( ).getColor( R.color.white ) );

        this.unselectedTab.setBackgroundColor( this.center.getResources( ).getColor( R.color.white ) );
        this.unselectedTab.setTextColor( this.center.getResources( ).getColor( R.color.font_hint ) );

        // The 100 ms delay keeps the recoloured tabs on screen briefly before dismissal. new
        // Handler() binds to the calling thread's looper, which is the UI thread for a click
        // callback.
        new Handler( ).postDelayed( new DialogDismissRunnable( this , this.dialog ) , 100L );
    }
}
