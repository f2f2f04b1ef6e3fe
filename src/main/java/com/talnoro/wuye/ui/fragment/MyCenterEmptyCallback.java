/*
 * Serves as the RequestCallback for requests whose outcome the caller does not act on, since all
 * three methods have empty bodies. Either constructor can be used: one sets the fragment and the
 * other sets the activity, with the other reference left null, so one class fits both screens.
 */
package com.talnoro.wuye.ui.fragment;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.ui.activity.MyCenterActivity;

/**
 * Request callback that ignores all results.
 */
public final class MyCenterEmptyCallback implements RequestCallback {
    final FragmentMyCenter center;
    final MyCenterActivity activity;
    MyCenterEmptyCallback( final FragmentMyCenter center ) {
        this.center = center;
        this.activity = null;
    }

    public MyCenterEmptyCallback( final MyCenterActivity activity ) {
        this.center = null;
        this.activity = activity;
    }

    @Override
    public final void onStart( ) {
    }

    @Override
    public final void onSuccess( final ApiResponse response ) {
    }

    @Override
    public final void onFailure( final Status status ) {
    }
}
