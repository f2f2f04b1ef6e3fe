/*
 * A request callback for the pay screen whose start, success and failure handlers are all empty.
 * Any request given it has its progress and reply ignored.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;

final class EmptyRequestCallback implements RequestCallback {
    final ShoppingCarPayActivity owner;

    EmptyRequestCallback(ShoppingCarPayActivity shoppingCarPayActivity) {
        this.owner = shoppingCarPayActivity;
    }

    @Override
    public final void onFailure(Status status) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
    }
}
