/*
 * Follows vertical finger movement and, when the finger lifts, hides or shows the meal chooser
 * according to the last movement step. The state lives in FragmentDishes fields: ACTION_DOWN
 * records the starting y, each ACTION_MOVE stores the step since the previous event, and ACTION_UP
 * reads that stored step. Returning false leaves the event to the view's own handling, so
 * scrolling still works.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talnoro.wuye.R;

/**
 * Shows or hides the meal chooser depending on the scroll direction.
 */
final class DishesTouchListener implements View.OnTouchListener {
    final FragmentDishes dishes;
    DishesTouchListener( final FragmentDishes dishes ) {
        this.dishes = dishes;
    }

    @Override
    public final boolean onTouch( final View v , final MotionEvent event ) {
        final float eventY = event.getY( );
        switch ( event.getAction( ) ) {
            case MotionEvent.ACTION_DOWN: {
                this.dishes.touchDownY = eventY;
                this.dishes.touchStartY = this.dishes.touchDownY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The step is measured from the previous event, not from the down point, so only
                // the last move counts. A move from y 300 to 280 gives -20.
                final float deltaY = eventY - this.dishes.touchStartY;
                this.dishes.touchStartY = eventY;
                this.dishes.touchDeltaY = deltaY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // ACTION_DOWN does not reset touchDeltaY, so a tap with no move reuses the
                // previous gesture's step. A negative step (finger moving up) collapses the week
                // chooser and hides the meal bar; zero or positive shows it.
                if( this.dishes.touchDeltaY < 0 ) {
                    this.dishes.collapseWeekChooser( );
                    this.dishes.mealChooseLayout.setAnimation( AnimationUtils.loadAnimation( this.dishes.getActivity( ) , R.anim.push_top_out ) );
                    this.dishes.mealChooseLayout.setVisibility( View.GONE );
                }
                else {
                    this.dishes.mealChooseLayout.setVisibility( View.VISIBLE );
                    this.dishes.mealChooseLayout.setAnimation( AnimationUtils.loadAnimation( this.dishes.getActivity( ) ,
                            R.anim.push_top_in ) );
                }
                break;
            }
        }
        return false;
    }
}
