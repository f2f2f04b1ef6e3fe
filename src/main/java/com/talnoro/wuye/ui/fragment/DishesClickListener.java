/*
 * Routes clicks on the dishes screen into state changes on its FragmentDishes. The meal labels set
 * mealType to 901, 902 or 903 and recolour all three labels, the weekday options set weekDay from
 * 0 to 4 and rename the week label, and the week bar toggles the chooser. Each meal or day change
 * then calls selectMealAndDay with the current pair, so both fields must already hold the values
 * wanted. View ids not listed fall through the switch and do nothing.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.View;

import com.talnoro.wuye.R;

/**
 * Click listener for the FragmentDishes.
 */
final class DishesClickListener implements View.OnClickListener {
    final FragmentDishes dishes;
    DishesClickListener( final FragmentDishes dishes ) {
        this.dishes = dishes;
    }

    @Override
    public final void onClick( final View v ) {
        switch ( v.getId( ) ) {
            case R.id.tv_breakfast: {
                this.dishes.breakfastText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.bg_green ) );
                this.dishes.lunchText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                this.dishes.supperText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                // Breakfast is 901, lunch 902 and supper 903. DishesDataCallback joins weekDay and
                // this code into its cache key, so Monday breakfast gives "0901".
                this.dishes.mealType = 901;
                // The weekDay passed here is left untouched, so changing the meal keeps the day
                // already chosen.
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
            case R.id.ll_week: {
                // The flag is flipped before it is tested, so its new value picks expand or
                // collapse, and a second click undoes the first.
                this.dishes.weekExpanded = ! this.dishes.weekExpanded;
                if( this.dishes.weekExpanded ) {
                    this.dishes.expandWeekChooser( );
                }
                else {
                    this.dishes.collapseWeekChooser( );
                }
                break;
            }
            case R.id.tv_lunch: {
                this.dishes.breakfastText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                this.dishes.lunchText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.bg_green ) );
                this.dishes.supperText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                this.dishes.mealType = 902;
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
            case R.id.tv_supper: {
                this.dishes.breakfastText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                this.dishes.lunchText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                this.dishes.supperText.setTextColor( this.dishes.getActivity( ).getResources( ).getColor( R.color.bg_green ) );
                this.dishes.mealType = 903;
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
            case R.id.tv_monday: {
                this.dishes.weekText.setText( "周一" );
                // The chosen day's TextView goes first and the other four follow in wrap-around
                // order from the next day. For example, the Thursday case passes Thursday, Friday,
                // Monday, Tuesday, Wednesday.
                this.dishes.selectWeekOption( this.dishes.mondayText , this.dishes.tuesdayText , this.dishes.wednesdayText ,
                        this.dishes.thursdayText , this.dishes.fridayText );
                // Monday is 0 and Friday is 4; no weekend values are produced by this listener.
                this.dishes.weekDay = 0;
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
            case R.id.tv_tuesday: {
                this.dishes.weekText.setText( "周二" );
                this.dishes.selectWeekOption( this.dishes.tuesdayText , this.dishes.wednesdayText , this.dishes.thursdayText ,
                        this.dishes.fridayText , this.dishes.mondayText );
                this.dishes.weekDay = 1;
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
            case R.id.tv_wendnesday: {
                this.dishes.weekText.setText( "周三" );
                this.dishes.selectWeekOption( this.dishes.wednesdayText , this.dishes.thursdayText , this.dishes.fridayText ,
                        this.dishes.mondayText , this.dishes.tuesdayText );
                this.dishes.weekDay = 2;
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
            case R.id.tv_thursday: {
                this.dishes.weekText.setText( "周四" );
                this.dishes.selectWeekOption( this.dishes.thursdayText , this.dishes.fridayText , this.dishes.mondayText ,
                        this.dishes.tuesdayText , this.dishes.wednesdayText );
                this.dishes.weekDay = 3;
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
            case R.id.tv_friday: {
                this.dishes.weekText.setText( "周五" );
                this.dishes.selectWeekOption( this.dishes.fridayText , this.dishes.mondayText , this.dishes.tuesdayText ,
                        this.dishes.wednesdayText , this.dishes.thursdayText );
                this.dishes.weekDay = 4;
                this.dishes.selectMealAndDay( this.dishes.mealType , this.dishes.weekDay );
                break;
            }
        }
    }
}
