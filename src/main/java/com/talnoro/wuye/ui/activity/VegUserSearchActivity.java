/*
 * Customer search screen: a keyword typed in the edit box opens OrderDetailActivity with that
 * text. Back and search taps go to VegUserSearchClickListener, and keyboard actions on the edit
 * box go to VegUserSearchEditorListener.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

public class VegUserSearchActivity extends BaseActivity { // 客户搜索界面

    private ImageView backButton;
    private ImageView searchButton;

    private TextView titleText;

    EditText searchEdit;

    View.OnClickListener clickListener = new VegUserSearchClickListener(this);

    // 按关键字打开订单明细并清空输入框
    static void searchUser(VegUserSearchActivity activity, String keyword) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("sBegin", "");
        intent.putExtra("sEnd", "");
        intent.putExtra("iMenuId", -1);
        intent.putExtra("sSearch", keyword);
        activity.startActivity(intent);
        activity.searchEdit.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);

        Logger.logInfo("------VegUserSearchActivity------>>");
        setContentView(R.layout.activity_order_user_search);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("客户搜索");
        searchButton = (ImageView) findViewById(R.id.iv_search);

        searchEdit = (EditText) findViewById(R.id.et_input);

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        searchEdit.setOnEditorActionListener(new VegUserSearchEditorListener(this));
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
