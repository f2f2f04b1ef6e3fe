/*
 * Shows a dialog-style list of options and fetches the options from the server as soon as it is
 * created. onCreate binds an OptionListAdapter to the list and wires the cancel button. It then
 * reads the title, iType, type and iParentId extras and sends one user request, whose action key
 * depends on type; the reply goes to CompanyFloorDoorCallback. The adapter, items and handler
 * fields are package-visible, so helper classes in this package can reach them.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.params.CompanyFloorDoorParams;
import com.talnoro.wuye.ui.adapter.OptionListAdapter;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyFloorDoorDialogActivity extends BaseActivity
{

    private TextView titleText, cancelButton;
    private ListView listView;
    OptionListAdapter listAdapter;
    List items;
    Handler uiHandler;

    private String dialogTitle;
    private int sourceType, parentId, itemType;

    private final int initialValue = 1;

    public CompanyFloorDoorDialogActivity()
    {
        // Built in the constructor, so the handler already exists before onCreate runs.
        uiHandler = new CompanyFloorDoorHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.logInfo("------CompanyFloorDoorDialogActivity------>>");
        setContentView(R.layout.dialog_company_floor_door);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        titleText = (TextView) findViewById(R.id.tv_dialog_title);
        cancelButton = (TextView) findViewById(R.id.btn_dialog);
        cancelButton.setText("取消");
        listView = (ListView) findViewById(R.id.lv_dialog_listview);
        listAdapter = new OptionListAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setSelection(0);
        listView.setOnItemClickListener(new CompanyFloorDoorItemClickListener(this));
        cancelButton.setOnClickListener(new CompanyFloorDoorCloseListener(this));
        // Requires extras on the launching intent, since a null from getExtras would throw here;
        // any missing int key reads as 0.
        dialogTitle = getIntent().getExtras().getString("title");
        itemType = getIntent().getExtras().getInt("iType");
        sourceType = getIntent().getExtras().getInt("type");
        parentId = getIntent().getExtras().getInt("iParentId");
        String actionKey;
        titleText.setText(dialogTitle);
        Map fieldValues = new HashMap();
        fieldValues.put("iType", itemType);
        fieldValues.put("iParentId", parentId);
        // For example, type 2 selects p_api_waterAddress, while any other value, including 0 from
        // a missing extra, selects p_api_sysCode; both send the same iType and iParentId fields.
        if (sourceType == 2)
            actionKey = "p_api_waterAddress";
        else
            actionKey = "p_api_sysCode";

        sendRequestAsUser(actionKey, fieldValues, CompanyFloorDoorParams.create(), new CompanyFloorDoorCallback(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
