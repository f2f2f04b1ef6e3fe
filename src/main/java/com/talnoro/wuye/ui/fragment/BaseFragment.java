/*
 * Base class for fragments that show a loading dialog and toasts and send network requests through
 * the host activity. onCreate builds the loading dialog, and showLoading and hideLoading return
 * early when it is null or already in the wanted state. onDestroyView hides the dialog. Both
 * request methods forward their arguments to the activity's sendRequest or sendRequestAsUser. They
 * drop the request when there is no activity, the fragment is detached, or the host is not a
 * BaseActivity.
 */
package com.talnoro.wuye.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.ui.activity.BaseActivity;
import com.talnoro.wuye.ui.timepicker.LoadingDialog;

import java.util.Map;

public class BaseFragment extends Fragment 
{
	 /**
	  * Built in onCreate and null before then, which is why showLoading and hideLoading check for
	  * null first.
	  */
	 protected LoadingDialog loadingDialog;
	 protected final void showLoading()
	    {
	 		// Returns before onCreate has built the dialog, or when the dialog is already visible.
	 		if (loadingDialog == null || loadingDialog.isShowing())
	        {
	            return;
	        }
	        loadingDialog.show();
	    }

	    protected final void showToast(String toastMsg)
		{
			 Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_LONG).show();
		}
	    
	    @SuppressWarnings("rawtypes")
	    protected final void sendRequest(String command, ApiRequestParams params, Map jsonOfRequest, ParserConfig parserConfig, RequestCallback callBack)
	    {
	    	boolean detached;
	    	try
	    	{
	    		// Any exception from the activity lookup or the detached check is printed, and the
	    		// request is dropped instead of being thrown to the caller.
	    		if (getActivity() == null)
		    	{
		    		return;
		    	}
	    		detached = isDetached();
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    		return;
	    	}
	    	// Only a BaseActivity host can send requests; with any other activity type the call
	    	// does nothing.
	    	if (!detached && getActivity() instanceof BaseActivity)
	    	{
	    		BaseActivity activity =(BaseActivity) getActivity();
	    		activity.sendRequest(command, params, jsonOfRequest, parserConfig, callBack);
	    	}
	    }
	    
	    @SuppressWarnings("rawtypes")
	    protected final void sendRequestNoHeader(String command, Map jsonOfRequest, ParserConfig parserConfig, RequestCallback callBack)
	    {
	    	boolean detached;
	    	try
	    	{
	    		if (getActivity() == null)
		    	{
		    		return;
		    	}
	    		detached = isDetached();
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    		return;
	    	}
	    	if (!detached && getActivity() instanceof BaseActivity)
	    	{
	    		BaseActivity activity =(BaseActivity) getActivity();
	    		// Unlike sendRequest, no ApiRequestParams are passed here; the activity's
	    		// sendRequestAsUser takes only the command, body, parser and callback.
	    		activity.sendRequestAsUser(command, jsonOfRequest, parserConfig, callBack);
	    	}
	    }

		protected final void hideLoading()
		 {
			if (loadingDialog == null || ! loadingDialog.isShowing())
			{
				return;
			}
			loadingDialog.dismiss();
		 }

	    @Override
		public void onCreate(Bundle savedInstanceState)
	    {
			super.onCreate(savedInstanceState);
			// getActivity() is already set here because onCreate follows onAttach in the fragment
			// lifecycle.
			loadingDialog =LoadingDialog.createLoadingDialog(getActivity());
		}
	 

	    @Override
		public void onDestroyView() 
		{
	    	super.onDestroyView();
			// Dismisses a dialog that is still showing when the view goes away, for example while
			// a request is still running.
			hideLoading();
		}
}
