/*
 * Confirms an app update. It greys the first option, highlights the second, and closes the dialog
 * at once without the 100 ms delay the other update option uses. It then passes versionInfo.url to
 * the download method of the hosting activity.
 */
package com.talnoro.wuye.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.util.Logger;

/**
 * 确认升级点击监听器
 */
final class UpdateConfirmClickListener implements View.OnClickListener {
    /**
     * The host is typed as Activity because three screen types use this listener.
     */
    final Activity activity;
    private final TextView primaryView;
    private final TextView secondaryView;
    private final AlertDialog dialog;
    private final VersionInfo versionInfo;

    UpdateConfirmClickListener(Activity activity, TextView primaryView, TextView secondaryView, AlertDialog dialog, VersionInfo versionInfo) {
        this.activity = activity;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.dialog = dialog;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onClick(View view) {
        this.primaryView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        this.primaryView.setTextColor(activity.getResources().getColor(R.color.font_hint));
        this.secondaryView.setBackgroundColor(activity.getResources().getColor(R.color.bg_green));
        this.secondaryView.setTextColor(activity.getResources().getColor(R.color.white));
        this.dialog.dismiss();
        Logger.logInfo("---->>update: versionInfo.sUrl:" + this.versionInfo.url);
        // A host that is neither HomeGroupActivity nor MyCenterActivity is cast to
        // HomeGroupFragmentActivity, which uses startApkUpdate instead of startUpdate; any other
        // type throws.
        if (this.activity instanceof HomeGroupActivity) {
            ((HomeGroupActivity) this.activity).startUpdate(this.versionInfo.url);
        } else if (this.activity instanceof MyCenterActivity) {
            ((MyCenterActivity) this.activity).startUpdate(this.versionInfo.url);
        } else {
            ((HomeGroupFragmentActivity) this.activity).startApkUpdate(this.versionInfo.url);
        }
    }
}
