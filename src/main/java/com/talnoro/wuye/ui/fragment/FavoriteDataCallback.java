/*
 * Handles a favourites request result for FragmentFavorite. Success hides loading, caches the
 * response and hands the returned dish list to the adapter. Failure hides loading and shows a long
 * toast with the status message.
 */
package com.talnoro.wuye.ui.fragment;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.util.CacheManager;

/**
 * Request callback for loading favorite dishes data.
 */
final class FavoriteDataCallback implements RequestCallback {
    final FragmentFavorite favorite;
    FavoriteDataCallback( final FragmentFavorite favorite ) {
        this.favorite = favorite;
    }

    @Override
    public final void onStart( ) {
    }

    @Override
    public final void onSuccess( final ApiResponse response ) {
        this.favorite.hideLoading( );
        if( response != null ) {
            // The key is dishType as plain text, such as "911", so each category has a single key.
            CacheManager.getInstance( this.favorite.getActivity( ) ).put( this.favorite.dishType + "" , response );
            final Dishes result = (Dishes) response.getResult( );
            // Unlike the dishes callback, the adapter is not cleared first; setItems alone
            // supplies the new list.
            this.favorite.dishAdapter.setItems( result.getDishes( ) );
        }
    }

    @Override
    public final void onFailure( final Status status ) {
        this.favorite.hideLoading( );
        Toast.makeText( this.favorite.getActivity( ) , "数据加载失败,请稍后再试！" + status.message , Toast.LENGTH_LONG ).show( );
    }
}
