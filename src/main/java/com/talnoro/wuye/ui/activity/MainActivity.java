/*
 * Inflates the main options menu. onCreate also builds a request map and ApiRequestParams from a
 * fixed mobile number and the device id.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.Menu;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		Map params = new HashMap() ;
		params.put("sMobile","13000000000");
		String udid= DeviceUtil.getDeviceId(getApplicationContext());
		ApiRequestParams apiRequestParams = new ApiRequestParams("13000000000", "", udid);
	}

	/**
	 * Returning true makes the inflated menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
