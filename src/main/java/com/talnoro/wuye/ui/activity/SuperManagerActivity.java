/*
 * Order-category menu for a manager. Every category entry starts hidden and is shown only when the
 * roles from WUYEApplication.getUserRoles include its code. All entries and the back button share
 * one SuperManagerClickListener. Each onResume requests p_api_orderNew for the current company and
 * SuperManagerCountCallback handles the reply, so the request repeats whenever the screen returns
 * to the front.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.parser.RecordParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.UserPermission;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperManagerActivity extends BaseActivity { // 订单分类管理界面

    private ImageView backButton;

    private TextView titleText;

    // 保洁、送水、维修、客源
    TextView cleanIcon;
    TextView waterIcon;
    TextView repairIcon;

    TextView visitorIcon;

    private TextView cleanText;
    private TextView waterText;
    private TextView repairText;
    private TextView visitorText;
    private TextView cleanVegText;
    private TextView shopText;

    /**
     * This raw list is replaced in onCreate by the role list, and each element is cast to
     * UserPermission when read.
     */
    List orderTypes = new ArrayList();

    View.OnClickListener clickListener = new SuperManagerClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);

        Logger.logInfo("------SuperManagerActivity------>>");
        setContentView(R.layout.activity_super_manager);

        orderTypes = WUYEApplication.getUserRoles();

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("订单分类管理");

        backButton.setOnClickListener(clickListener);

        cleanIcon = (TextView) findViewById(R.id.iv_clean);
        waterIcon = (TextView) findViewById(R.id.iv_water);
        repairIcon = (TextView) findViewById(R.id.iv_repair);
        visitorIcon = (TextView) findViewById(R.id.iv_visitor);

        cleanText = (TextView) findViewById(R.id.tv_clean);
        waterText = (TextView) findViewById(R.id.tv_water);
        repairText = (TextView) findViewById(R.id.tv_repair);
        visitorText = (TextView) findViewById(R.id.tv_visitor);
        cleanVegText = (TextView) findViewById(R.id.tv_cleanvegetable);
        shopText = (TextView) findViewById(R.id.tv_shop);

        // Hiding everything first makes visibility depend only on the role list. An empty list
        // leaves no categories on screen, and a repeated code just sets the same view visible
        // again.
        repairText.setVisibility(View.GONE);
        waterText.setVisibility(View.GONE);
        cleanText.setVisibility(View.GONE);
        visitorText.setVisibility(View.GONE);
        cleanVegText.setVisibility(View.GONE);
        shopText.setVisibility(View.GONE);

        // Codes not matched below are logged and ignored; for example, roles with codes 2 and 909
        // show only the water and shop entries.
        for (int i = 0; i < orderTypes.size(); i++) {
            UserPermission roleItem = (UserPermission) orderTypes.get(i);
            Logger.logInfo("---->>codeId:" + roleItem.codeId);
            if (roleItem.codeId==1) { // 维修
                repairText.setVisibility(View.VISIBLE);
            }
            if (roleItem.codeId==2) { // 送水
                waterText.setVisibility(View.VISIBLE);
            }
            if (roleItem.codeId==25) { // 保洁
                cleanText.setVisibility(View.VISIBLE);
            }
            if (roleItem.codeId==18) { // 客源
                visitorText.setVisibility(View.VISIBLE);
            }
            if (roleItem.codeId==910) { // 净菜
                cleanVegText.setVisibility(View.VISIBLE);
            }
            if (roleItem.codeId==909) { // 超售
                shopText.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are attached even to hidden entries, but those cannot be tapped while they are
        // GONE.
        cleanText.setOnClickListener(clickListener); // 保洁
        waterText.setOnClickListener(clickListener); // 送水
        repairText.setOnClickListener(clickListener); // 维修
        visitorText.setOnClickListener(clickListener); // 客源
        cleanVegText.setOnClickListener(clickListener); // 买菜
        shopText.setOnClickListener(clickListener); // 超售
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The request is sent before super.onResume, on every resume rather than only the first.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("iCompany", UserSessionManager.getInstance().getCompanyId()); // 公司id
        sendRequestAsUser("p_api_orderNew", params, RecordParser.getInstance(), new SuperManagerCountCallback(this));
        super.onResume();
    }
}
