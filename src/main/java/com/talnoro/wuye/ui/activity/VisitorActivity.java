/*
 * Collects a visitor appointment. The applicant fields are prefilled from the current session, and
 * the back, submit, visit-time and contact views share one VisitorClickListener. A contact
 * returned to onActivityResult fills the visitor name and phone. submitVisit validates the fields
 * in a fixed order; once they pass, it sends p_api_visitAdd through sendRequestAsUser, and
 * VisitorSubmitCallback receives the reply. A touch that starts outside an edit field also hides
 * the soft keyboard.
 */
package com.talnoro.wuye.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.params.VisitorAddParams;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.PhoneValidator;

import java.util.HashMap;
import java.util.Map;

// 预约访客
public class VisitorActivity extends BaseActivity {

    // UI显示
    private ImageView backView;
    private ImageView contactView;
    private TextView titleView;
    EditText visitorNameEdit;
    EditText visitorPhoneEdit;
    EditText carNumberEdit;
    /**
     * A TextView, not an EditText: its text holds either the chosen time or the placeholder
     * 请选择来访时间, which submitVisit treats as no time chosen.
     */
    TextView visitTimeView;
    EditText userNameEdit;
    EditText userPhoneEdit;
    EditText detailsEdit;
    private TextView submitView;

    // 控制标签
    Handler handler = new Handler();

    // 事件监听
    private View.OnClickListener clickListener = new VisitorClickListener(this);

    /**
     * 显示出错信息
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 校验输入并提交访客预约
     */
    void submitVisit() {
        // Every value is read as a plain string. The car number, applicant name, applicant phone
        // and details are not checked and may be sent empty.
        String visitorName = visitorNameEdit.getText().toString();
        String visitorPhone = visitorPhoneEdit.getText().toString();
        String carNumber = carNumberEdit.getText().toString();
        String visitTime = visitTimeView.getText().toString();
        String userName = userNameEdit.getText().toString();
        String userPhone = userPhoneEdit.getText().toString();
        String details = detailsEdit.getText().toString();

        // Checks run in order and only the first failure is shown: name, phone presence, phone
        // format, then visit time. For example, an empty name together with a bad phone reports
        // only the name.
        if (TextUtils.isEmpty(visitorName)) {
            showToast("来访者姓名不能为空");
        } else if (TextUtils.isEmpty(visitorPhone)) {
            showToast("来访者电话不能为空");
        } else if (!PhoneValidator.isValid(visitorPhone)) {
            showToast("电话号码有误");
        } else if (!TextUtils.isEmpty(visitTime) && !visitTime.equals("请选择来访时间")) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Company and user ids come from the session singleton, not from the form.
            params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
            params.put("iReqUser", UserSessionManager.getInstance().getUserId());
            params.put("sReqUserName", userName);
            params.put("sReqMobile", userPhone);
            params.put("sReqDes", details);
            params.put("sVisitName", visitorName);
            params.put("sVisitMobile", visitorPhone);
            params.put("sVisitCar", carNumber);
            params.put("dtVisit", visitTime);
            // VisitorAddParams.create() supplies the reply parser, and the callback gets this
            // activity to report back to.
            sendRequestAsUser("p_api_visitAdd", params, VisitorAddParams.create(), new VisitorSubmitCallback(this));
        } else {
            showToast("请选择来访时间");
        }
    }

    /*
     * 函数重载，用于键盘收起
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN goes through the activity's normal dispatch. Move, up and other events
        // go straight to the window and fall back to onTouchEvent when no view consumes them.
        boolean result = false;

        // 按下时点击输入框之外则收起键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v.getWindowToken() below is reached only when this returns true, so the check must
            // reject a null focus view.
            if (KeyboardUtils.isTouchOutsideEditText(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            // The keyboard is hidden first and the down event is then still dispatched, so the
            // tapped view receives it.
            result = super.dispatchTouchEvent(ev);
        }
        // 其他的触屏事件交给窗口处理
        else {
            result = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }

        return result;
    }

    /**
     * 手机通讯录返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked; every RESULT_OK result is read as a contact URI.
        if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();
                // managedQuery ties the cursor to the activity lifecycle. The result of
                // moveToFirst is not checked, so the returned URI has to name an existing contact
                // row.
                @SuppressWarnings("deprecation")
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(Contacts._ID));
                // Phone rows are selected by concatenating the contact id into the selection
                // string.
                Cursor phone = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = "
                        + contactId, null, null);
                // Each phone row overwrites both fields, so a contact with three numbers leaves
                // the last returned number in visitorPhoneEdit.
                while (phone.moveToNext()) {
                    String strPhoneNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                    // Spaces and hyphens are stripped so a stored "138-0000 0000" reaches
                    // PhoneValidator.isValid as plain digits.
                    strPhoneNumber = strPhoneNumber.replace(" ", "").replace("-", "");
                    visitorNameEdit.setText(name);
                    visitorPhoneEdit.setText(strPhoneNumber);

                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将Activity加入Session中统一管理
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------VisitorActivity------>>");

        setContentView(R.layout.activity_visitor);

        // 初始化UI控件
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("访客");

        // 通讯录选择
        contactView = (ImageView) findViewById(R.id.iv_contact);

        visitorNameEdit = (EditText) findViewById(R.id.et_visitor_name);
        visitorPhoneEdit = (EditText) findViewById(R.id.et_visitor_phone);

        carNumberEdit = (EditText) findViewById(R.id.et_car_num);
        visitTimeView = (TextView) findViewById(R.id.tv_visit_time);

        userNameEdit = (EditText) findViewById(R.id.et_user_name);
        // 访客申请人为当前登录用户
        userNameEdit.setText(UserSessionManager.getInstance().getUserName());

        userPhoneEdit = (EditText) findViewById(R.id.et_user_phone);
        userPhoneEdit.setText(UserSessionManager.getInstance().getUserName());

        detailsEdit = (EditText) findViewById(R.id.tv_details);

        submitView = (TextView) findViewById(R.id.tv_submit);

        // 绑定点击事件
        backView.setOnClickListener(clickListener);
        // All four views share the single clickListener instance created with this activity.
        submitView.setOnClickListener(clickListener);
        visitTimeView.setOnClickListener(clickListener);
        contactView.setOnClickListener(clickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
