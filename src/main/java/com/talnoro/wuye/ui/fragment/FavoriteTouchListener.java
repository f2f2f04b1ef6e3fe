/*
 * Follows vertical finger movement and, when the finger lifts, hides or shows the dish type
 * chooser according to the last movement step. The state is kept in FragmentFavorite fields:
 * ACTION_DOWN records the start, each ACTION_MOVE stores the step since the previous event, and
 * ACTION_UP reads it. Returning false leaves the event to the view, so the list still scrolls.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talnoro.wuye.R;

/**
 * Shows or hides the dish type chooser depending on the scroll direction.
 */
final class FavoriteTouchListener implements View.OnTouchListener {
    final FragmentFavorite favorite;
    FavoriteTouchListener( final FragmentFavorite favorite ) {
        this.favorite = favorite;
    }

    @Override
    public final boolean onTouch( final View v , final MotionEvent event ) {
        final float eventY = event.getY( );
        switch ( event.getAction( ) ) {
            case MotionEvent.ACTION_DOWN: {
                this.favorite.touchDownY = eventY;
                this.favorite.touchStartY = this.favorite.touchDownY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The step is taken from the previous event rather than the down point. Moving
                // from y 500 to 530 gives +30, which shows the chooser on release.
                final float deltaY = eventY - this.favorite.touchStartY;
                this.favorite.touchStartY = eventY;
                this.favorite.touchDeltaY = deltaY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // touchDeltaY is not reset on ACTION_DOWN, so a tap without a move reuses the last
                // gesture's step. Unlike the dishes screen, hiding here touches no other chooser.
                if( this.favorite.touchDeltaY < 0 ) {
                    this.favorite.dishChooseLayout.setAnimation( AnimationUtils.loadAnimation( this.favorite.getActivity( ) , R.anim.push_top_out ) );
                    this.favorite.dishChooseLayout.setVisibility( View.GONE );
                }
                else {
                    this.favorite.dishChooseLayout.setVisibility( View.VISIBLE );
                    this.favorite.dishChooseLayout.setAnimation( AnimationUtils.loadAnimation( this.favorite.getActivity( ) ,
                            R.anim.push_top_in ) );
                }
                break;
            }
        }
        return false;
    }
}
