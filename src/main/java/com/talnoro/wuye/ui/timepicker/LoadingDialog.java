/*
 * Centered loading dialog that can't be cancelled by touching outside it, whose image background
 * animation starts when the window focus changes. createLoadingDialog builds a new dialog on each
 * call and stores it in the shared static instance.
 */
package com.talnoro.wuye.ui.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talnoro.wuye.R;

public final class LoadingDialog extends Dialog 
{
	private static  LoadingDialog instance;	
	
	private LoadingDialog(Context context)
	{
		super(context,R.style.CustomProgressDialog);
	}

	public static LoadingDialog createLoadingDialog (Context context)
	{
		// Each call replaces the static instance, so a focus change on any of these dialogs
		// animates the most recently created one.
		instance =new LoadingDialog(context);
		instance.setContentView(R.layout.dialog_loading);
		Window window = instance.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;						
		instance.setCanceledOnTouchOutside(false);
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
	  	if (instance == null)
	  	{
	  		return;
	  	}
	  	// Runs on focus gain and on focus loss, since hasFocus is not checked. The image
	  	// background must be an AnimationDrawable, or the cast throws.
	  	ImageView imageView = (ImageView) instance.findViewById(R.id.loading_ImageView);
	   	AnimationDrawable animationDrawable = (AnimationDrawable) imageView
	    			.getBackground();
	   	animationDrawable.start();
	 }
}
