/*
 * Callback for the property contact list request. On a non-null response, it caches the whole
 * response under the key ContactPropertyData and shows the response's phone list in the activity's
 * adapter. onStart shows nothing, but both outcomes hide the activity's progress indicator; a
 * failure shows a long toast.
 */
package com.talnoro.wuye.ui.activity;

import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.ContactPhoneList;
import com.talnoro.wuye.util.CacheManager;

final class ContactPropertyCallback implements RequestCallback {
    final ContactPropertyActivity activity;

    ContactPropertyCallback(ContactPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        activity.hideProgress();
        if(response != null) {
            // The cache stores the full response, not only the phone list shown below.
            CacheManager.getInstance(activity).put("ContactPropertyData", response);
            // The data must be a ContactPhoneList.
            activity.contactAdapter.setItems(((ContactPhoneList)response.getData()).getPhones());
        }
    }

    @Override
    public final void onFailure(Status error) {
        activity.hideProgress();
        Toast.makeText(activity, "获取数据失败,请稍后再试! " + error.message, Toast.LENGTH_LONG).show();
    }
}
