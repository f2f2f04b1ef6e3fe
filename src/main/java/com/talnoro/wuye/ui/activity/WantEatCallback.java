/*
 * Builds the WantEat page address from the request result and loads it into the activity's web
 * view. The address is also stored in activity.pageUrl.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.NameResultBean;
import com.talnoro.wuye.session.UserSessionManager;

final class WantEatCallback implements RequestCallback {

    final WantEatActivity activity;

    WantEatCallback(WantEatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onSuccess(ApiResponse response) {
        // A null response leaves the page unloaded and shows no message.
        if (response != null) {
            // The result's name is the base address, and the session's company id is appended as
            // an iCompany query. Example: base "x" with company 5 gives "x?iCompany=5".
            activity.pageUrl = ((NameResultBean) response.data).name;
            activity.pageUrl += "?iCompany="
                    + UserSessionManager.getInstance().getCompanyId();
            activity.webView.loadUrl(activity.pageUrl);
        }
    }

    @Override
    public final void onFailure(Status status) {
        activity.showToast(status.message);
    }

}
