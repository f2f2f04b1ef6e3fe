/*
 * Runnable that dismisses the AlertDialog passed to its constructor each time it runs, and holds
 * an UpdateLaterClickListener alongside it.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.AlertDialog;

final class DismissDialogTask implements Runnable {
   final UpdateLaterClickListener listener;
   private final AlertDialog dialog;

   DismissDialogTask(UpdateLaterClickListener listener, AlertDialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      this.dialog.dismiss();
   }
}
