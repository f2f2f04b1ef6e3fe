/*
 * Dialog-styled picker for service staff. It asks p_api_empList for page 1 of up to 100 people of
 * the type passed in the iType extra and shows them in a multi-choice list. The confirm button
 * goes to a listener holding the activity, and the reply goes to a callback built with the same
 * activity. A handler is also created with the activity at construction.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.api.EmpListApi;
import com.talnoro.wuye.ui.adapter.CheckableListAdapter;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePersonDialogActivity extends BaseActivity{

	private final int initialPage = 1;
	private TextView titleText;
	private TextView confirmButton;
	private ListView listView;
	CheckableListAdapter adapter;
	private int type;
	/**
	 * Package-private rather than private, so other classes in this package can read and set
	 * these.
	 */
	List personList;
	String pendingName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Logger.logInfo("------ChoosePersonDialogActivity------>>");
		
		setContentView(R.layout.dialog_company_floor_door);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		Bundle bs = this.getIntent().getExtras();
		// Bundle.getInt yields 0 when iType is absent.
		type = bs.getInt("iType");
		
		titleText = (TextView) findViewById(R.id.tv_dialog_title);
		titleText.setText("选择本次服务人员");
		
		confirmButton = (TextView) findViewById(R.id.btn_dialog);
		confirmButton.setText("确定");
		
		listView = (ListView) findViewById(R.id.lv_dialog_listview);
		adapter = new CheckableListAdapter(this);
		listView.setAdapter(adapter);
		// Rows that do not take focus let taps reach the list, so CHOICE_MODE_MULTIPLE can toggle
		// each row's checked state.
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		confirmButton.setOnClickListener(new ChoosePersonClickListener(this));
		
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("iType", type);
		reqParams.put("page", initialPage);
		reqParams.put("rows", 100);
		this.sendRequestAsUser("p_api_empList", reqParams, EmpListApi.getType(), new ChoosePersonCallback(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	Handler handler = new ChoosePersonHandler(this);
}
