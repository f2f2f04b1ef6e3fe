/*
 * Shows the business-center tab page: it registers itself with the activity manager, inflates its
 * layout and hides its own tool bar.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

public class BusinessCenterActivity extends BaseActivity {

    private View toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加入到Activity管理器中管理
        ActivityManager.getInstance()
                .addActivity(this);
        Logger.logInfo("------BusinessCenterActivity------>>");

        setContentView(R.layout.activity_business_center);

        toolBar = findViewById(R.id.tool_bar);
        // The page is shown under HomeGroupActivity's title bar, which sets the tab title itself.
        toolBar.setVisibility(View.GONE);
    }
}
