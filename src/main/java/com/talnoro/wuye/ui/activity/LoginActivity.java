/*
 * Phone login screen. The user enters a mobile number, requests an SMS code, picks a company from
 * a drop-down list and logs in. Static helpers take the activity as an argument and send requests
 * through its sendRequest, handing replies to callback classes. handleLoginResult turns the login
 * reply into a UserDataBean kept by UserSessionManager. It also builds a UserInfo record that
 * LoginSaveThread stores on a separate thread. Touching outside the focused EditText hides the
 * soft keyboard.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.db.bean.UserInfo;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.CompanyFloorDoorResult;
import com.talnoro.wuye.model.LoginUser;
import com.talnoro.wuye.model.UserPermissionResponse;
import com.talnoro.wuye.model.parser.LoginCodeParser;
import com.talnoro.wuye.model.parser.LoginParser;
import com.talnoro.wuye.model.parser.SysCodeParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.session.model.UserDataBean;
import com.talnoro.wuye.ui.adapter.OptionListAdapter;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DeviceUtil;
import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
	private ImageView backIcon;
	EditText phoneEdit;
	TextView getCodeText;
	EditText codeEdit;
	TextView companyText;
	ImageView arrowIcon;
	ListView companyList;
	private TextView loginText;
	int selectedCompany;
	private TextView titleText;
	CompanyFloorDoorResult company;
	ApiResponse loginResult;
	List companies = new ArrayList();
	OptionListAdapter companyAdapter;

	/**
	 * Requires response.data to be a UserPermissionResponse; any other type throws ClassCastException before
	 * the try block catches it.
	 */
	static void handleLoginResult(LoginActivity activity, ApiResponse response, String code) {
		if (response != null && response.data != null && ((UserPermissionResponse) response.data).user != null) {
			try {
				LoginUser user = ((UserPermissionResponse) response.data).user;
				// The session account stores the SMS code as password, userNo as nickName and
				// mobile as userName.
				UserDataBean account = new UserDataBean();
				account.userId = user.userId;
				account.firstLoginTime = user.insertTime;
				account.nickName = user.userNo;
				account.password = code;
				account.type = user.type;
				account.userName = user.mobile;
				// The company id comes from the session, while the UserInfo record below takes it
				// from the selected company.
				account.companyId = UserSessionManager.getInstance().getCompanyId();
				List roles = ((UserPermissionResponse) response.data).getPermissions();
				account.permissions = roles;
				UserSessionManager.getInstance().saveUserData(activity.getApplicationContext(), account);
				CompanyFloorDoorResult company = activity.company;
				UserInfo info = new UserInfo();
				info.setUid(account.userId);
				info.setNickName(account.nickName);
				info.setCode(account.password);
				info.setMobile(account.userName);
				info.setType(account.type);
				info.setDtInsert(account.firstLoginTime);
				// With no company selected, the record gets id 0 and a null name.
				info.setCompanyId(company == null ? 0 : company.floorId);
				info.setCompanyName(company == null ? null : company.name);
				info.buildRoles(roles);
				new LoginSaveThread(activity, info).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "登录失败!请重试!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * An empty number only shows a toast. Otherwise the code request carries the mobile number, an
	 * empty code and the device id.
	 */
	static void requestLoginCode(LoginActivity activity, String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(activity, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			ApiRequestParams params = new ApiRequestParams(mobile, "",
					DeviceUtil.getDeviceId(activity.getApplicationContext()));
			Map map = new HashMap();
			map.put("sMobile", mobile);
			activity.sendRequest("p_api_userLoginCode", params, map, LoginCodeParser.getInstance(), new LoginValidCodeCallback(activity));
		}
	}

	/**
	 * Checks run in order: mobile, code, then company. The company check fails when the text is
	 * empty, still the placeholder "公司名称(必填)", or the session company id is negative; for example,
	 * the untouched placeholder gives "请选择公司!".
	 */
	static void login(LoginActivity activity, String mobile, String code, String companyName) {
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(activity, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(activity, "验证码不能为空!", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(companyName) && !companyName.equals("公司名称(必填)")
				&& UserSessionManager.getInstance().getCompanyId() >= 0) {
			ApiRequestParams params = new ApiRequestParams(mobile, code,
					DeviceUtil.getDeviceId(activity.getApplicationContext()));
			Map map = new HashMap();
			map.put("sMobile", mobile);
			map.put("sCode", code);
			// The company id comes from the session, not from the text in the field.
			map.put("iCompany", UserSessionManager.getInstance().getCompanyId());
			activity.sendRequest("p_api_userLogin", params, map, LoginParser.getInstance(), new LoginCallback(activity, code));
		} else {
			Toast.makeText(activity, "请选择公司!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Asks for system codes of type 4 with an explicit null parent id, sent as the current user;
	 * AccountListCallback gets the result.
	 */
	static void requestSysCodes(LoginActivity activity) {
		Map map = new HashMap();
		map.put("iType", 4);
		map.put("iParentId", null);
		activity.sendRequestAsUser("p_api_sysCode", map, SysCodeParser.getInstance(), new AccountListCallback(activity));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// Only a press hides the keyboard; the event is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (KeyboardUtils.isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			// Other actions go to the window first and fall back to onTouchEvent, the same path
			// the default Activity dispatch uses.
			if (getWindow().superDispatchTouchEvent(ev)) {
				ret = true;
			} else {
				ret = onTouchEvent(ev);
			}
		}

		return ret;
	}

	CountDownTimer countDownTimer = new CodeCountDownTimer(this);

	/**
	 * Set while the company list under the arrow is open.
	 */
	boolean companyListShown = false;

	/**
	 * Shared by the back icon, the get-code text and the login button.
	 */
	View.OnClickListener clickListener = new LoginClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		Logger.logInfo("------LoginActivity------>>");
		setContentView(R.layout.activity_login);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("快速登录");
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		getCodeText = (TextView) findViewById(R.id.tv_get_scode);
		codeEdit = (EditText) findViewById(R.id.et_write_scode);
		companyText = (TextView) findViewById(R.id.et_company);
		arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
		companyList = (ListView) findViewById(R.id.lv_company_choose);
		loginText = (TextView) findViewById(R.id.tv_login);

		backIcon.setOnClickListener(clickListener);
		getCodeText.setOnClickListener(clickListener);
		loginText.setOnClickListener(clickListener);

		// The adapter starts empty and the list gets it before any company data arrives.
		companyAdapter = new OptionListAdapter(this);
		companyList.setAdapter(companyAdapter);
		companyList.setOnItemClickListener(new AccountItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
