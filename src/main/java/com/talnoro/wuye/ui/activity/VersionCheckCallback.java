/*
 * Compares the server's version code with the installed one and shows an update dialog on the
 * activity that built this callback. Each constructor sets one owner and leaves the other null.
 * The reply's VersionInfo is stored on that activity before the comparison, whether or not a
 * dialog follows.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

/**
 * 版本检查结果回调
 */
final class VersionCheckCallback implements RequestCallback {
    final HomeGroupFragmentActivity activity;
    final HomeGroupActivity groupActivity;

    VersionCheckCallback(HomeGroupFragmentActivity activity) {
        this.activity = activity;
        this.groupActivity = null;
    }

    VersionCheckCallback(HomeGroupActivity groupActivity) {
        this.activity = null;
        this.groupActivity = groupActivity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // groupActivity is tested first, and a null response does nothing on either path.
        if (response != null && this.groupActivity != null) {
            this.groupActivity.versionInfo = (VersionInfo) response.data;
            // Only a strictly higher server code shows the dialog: server 12 against installed 11
            // shows it, while 11 against 11 does not.
            if (this.groupActivity.versionInfo.versionCode > WUYEApplication.getVersionCode(this.groupActivity)) {
                this.groupActivity.showUpdateDialog(this.groupActivity.versionInfo);
            }
        } else if (response != null) {
            this.activity.updateInfo = (VersionInfo) response.data;
            int currentVersion = WUYEApplication.getVersionCode(this.activity);
            if (this.activity.updateInfo.versionCode > currentVersion) {
                this.activity.showUpdateDialog(this.activity.updateInfo);
            }
        }

    }

    /**
     * Failures show nothing and start no retry.
     */
    @Override
    public final void onFailure(Status status) {
    }
}
