/*
 * Handles the confirm button of an update dialog. It restyles the two dialog buttons to mark the
 * chosen one, closes the dialog, logs the version url and asks FragmentMyCenter to start the
 * update from that url.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.VersionInfo;
import com.talnoro.wuye.util.Logger;

final class UpdateClickListener implements View.OnClickListener {
   final FragmentMyCenter fragment;
   private final TextView unselectedTab;
   private final TextView selectedTab;
   private final AlertDialog dialog;
   private final VersionInfo versionInfo;
   
   UpdateClickListener(FragmentMyCenter fm, TextView unselectedTab, TextView selectedTab, AlertDialog dialog, VersionInfo versionInfo) {
      this.fragment = fm;
      this.unselectedTab = unselectedTab;
      this.selectedTab = selectedTab;
      this.dialog = dialog;
      this.versionInfo = versionInfo;
   }

   @Override
   public final void onClick(View v) {
      // Colors come from the fragment's resources: the unselected tab turns white with hint text,
      // the selected tab green with white text.
      this.unselectedTab.setBackgroundColor(this.fragment.getResources().getColor(R.color.white));
      this.unselectedTab.setTextColor(this.fragment.getResources().getColor(R.color.font_hint));
      this.selectedTab.setBackgroundColor(this.fragment.getResources().getColor(R.color.bg_green));
      this.selectedTab.setTextColor(this.fragment.getResources().getColor(R.color.white));
      // The dialog closes before startUpdate runs.
      dialog.dismiss();
      Logger.logInfo("---->>update: versionInfo.sUrl:" + this.versionInfo.url);
      this.fragment.startUpdate(this.versionInfo.url);
   }
}
