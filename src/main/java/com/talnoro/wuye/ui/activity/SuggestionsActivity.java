/*
 * Feedback screen with a text box and a send button. The back and send buttons share one
 * SuggestionClickListener through clickListener. submitAdvice posts the text with the current user
 * and company ids and passes the reply to SuggestionsCallback. dispatchTouchEvent hides the soft
 * keyboard when a press lands outside the focused edit box.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.parser.AdviceAddParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class SuggestionsActivity extends BaseActivity { // 吐槽建议界面

    private ImageView backButton;

    private TextView titleText;
    private TextView sendText;

    EditText inputEdit;

    Handler handler = new Handler();

    View.OnClickListener clickListener = new SuggestionClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);

        Logger.logInfo("------SuggestionsActivity------>>");
        setContentView(R.layout.activity_suggestions);

        backButton = (ImageView) findViewById(R.id.iv_back);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("吐槽");

        inputEdit = (EditText) findViewById(R.id.et_input);
        sendText = (TextView) findViewById(R.id.tv_send);
        backButton.setOnClickListener(clickListener);
        sendText.setOnClickListener(clickListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 点击空白区隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a press is checked, so dragging or lifting does not hide the keyboard.
        // The keyboard is closed before the event is passed on, so the touched view still receives
        // it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // Other actions skip super.dispatchTouchEvent and go straight to the window and then
        // onTouchEvent. This is the same order the base Activity uses after its press-only
        // user-interaction hook.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    // 提交吐槽
    protected final void submitAdvice(String adviceText) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("iReqUser", UserSessionManager.getInstance().getUserId()); // 当前用户id
        params.put("sReqDes", adviceText); // 意见反馈内容
        params.put("iCompany", UserSessionManager.getInstance().getCompanyId()); // 公司id

        sendRequestAsUser("p_api_adviceAdd", params, AdviceAddParser.getInstance(), new SuggestionsCallback(this));
    }
}
