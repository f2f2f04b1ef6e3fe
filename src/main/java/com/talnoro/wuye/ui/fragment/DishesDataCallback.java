/*
 * Receives the result of a dishes request for FragmentDishes. On success it hides the loading
 * view, caches the response and replaces the adapter's items with the returned dish list. On
 * failure it hides loading and shows a long toast with the status message appended. onStart has no
 * work to do.
 */
package com.talnoro.wuye.ui.fragment;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.Logger;

/**
 * Request callback for loading dishes data.
 */
final class DishesDataCallback implements RequestCallback {
    final FragmentDishes dishes;
    DishesDataCallback( final FragmentDishes dishes ) {
        this.dishes = dishes;
    }

    @Override
    public final void onStart( ) {
    }

    @Override
    public final void onSuccess( final ApiResponse response ) {
        // Loading is hidden before the null check, so a null response still removes the indicator
        // but leaves the list unchanged.
        this.dishes.hideLoading( );
        Logger.logInfo( "------------->>菜品：" + response );
        if( response != null ) {
            // The key is weekDay and mealType joined as text, for example "2901".
            CacheManager.getInstance( this.dishes.getActivity( ) ).put( this.dishes.weekDay + "" + this.dishes.mealType , response );
            this.dishes.dishAdapter.clear( );
            final Dishes result = (Dishes) response.getResult( );
            this.dishes.dishAdapter.setItems( result.getDishes( ) );
        }
    }

    @Override
    public final void onFailure( final Status status ) {
        this.dishes.hideLoading( );
        Toast.makeText( this.dishes.getActivity( ) , "数据加载失败,请稍后再试！" + status.message , Toast.LENGTH_LONG ).show( );
    }
}
