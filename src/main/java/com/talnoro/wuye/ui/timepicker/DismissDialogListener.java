/*
 * Click handler that only dismisses the dialog it was built with; the time picker uses it for the
 * cancel button.
 */
package com.talnoro.wuye.ui.timepicker;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener 
{
	private final AlertDialog dialog;
	
	DismissDialogListener(AlertDialog dialog) 
	{
		this.dialog =dialog;
	}

	@Override
	public final void onClick(View v) 
	{
		dialog.dismiss();
	}

}
