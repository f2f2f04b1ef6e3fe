/*
 * Switches the favourites screen between two dish categories. The clicked label turns green and
 * the other takes the hint colour, then loadFavorites is called with 911 for meat or 912 for
 * vegetables. Other view ids are ignored, and nothing here tracks which category is current.
 */
package com.talnoro.wuye.ui.fragment;

import android.view.View;

import com.talnoro.wuye.R;

/**
 * Click listener for the FragmentFavorite.
 */
final class FavoriteClickListener implements View.OnClickListener {
    final FragmentFavorite favorite;
    FavoriteClickListener( final FragmentFavorite favorite ) {
        this.favorite = favorite;
    }

    @Override
    public final void onClick( final View v ) {
        switch ( v.getId( ) ) {
            case R.id.tv_meat: {
                this.favorite.meatText.setTextColor( this.favorite.getActivity( ).getResources( ).getColor( R.color.bg_green ) );
                this.favorite.vegetableText.setTextColor( this.favorite.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                this.favorite.loadFavorites( 911 );
                break;
            }
            case R.id.tv_vegetable: {
                this.favorite.meatText.setTextColor( this.favorite.getActivity( ).getResources( ).getColor( R.color.font_hint ) );
                this.favorite.vegetableText.setTextColor( this.favorite.getActivity( ).getResources( ).getColor( R.color.bg_green ) );
                this.favorite.loadFavorites( 912 );
                break;
            }
        }
    }
}
