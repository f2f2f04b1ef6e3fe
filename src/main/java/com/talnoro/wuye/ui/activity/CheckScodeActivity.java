/*
 * Screen where a code is typed and submitted: onCreate binds the title, back arrow, input and
 * submit button, and one listener built with the activity handles both clicks. submitCode reads
 * the input and posts it as sCode to p_api_cartCheckSpendRecode, handing the reply to a callback
 * that also holds the activity.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.api.CheckSpendRecodeApi;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CheckScodeActivity extends BaseActivity{
	
	private TextView titleText;
	private ImageView backImage;
	EditText codeInput;
	private TextView submitText;
	
	//提交输入的消费验证码
	static void submitCode(CheckScodeActivity activity) {
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("sCode", activity.codeInput.getText().toString());
		activity.sendRequestAsUser("p_api_cartCheckSpendRecode", reqParams, CheckSpendRecodeApi.getType(), new CheckScodeCallback(activity));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityManager.getInstance().addActivity(this);
		
		Logger.logInfo("------CheckScodeActivity------>>");
		
		setContentView(R.layout.activity_check_scode);
		titleText = (TextView) findViewById(R.id.tv_title);
		backImage = (ImageView) findViewById(R.id.iv_back);
		codeInput = (EditText) findViewById(R.id.et_input);
		submitText = (TextView) findViewById(R.id.tv_submit);
		
		titleText.setText("验证消费");
		backImage.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when onCreate attaches it even though it is declared last.
	 */
	View.OnClickListener clickListener = new CheckScodeClickListener(this);
}
