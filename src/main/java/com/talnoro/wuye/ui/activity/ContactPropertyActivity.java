/*
 * Shows a list of contact phone numbers for the current user's company. The list is filled from a
 * cached response when one exists and is also requested from the server on every create. onCreate
 * registers the activity with ActivityManager, binds ContactPhoneAdapter to the list, seeds it
 * from the cache or shows progress, then sends p_api_sysInfo with the company id and hands the
 * reply to ContactPropertyCallback. The hardware back key leads to finish, which also empties the
 * adapter.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.ContactPhoneList;
import com.talnoro.wuye.model.params.ContactPropertyParams;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.ContactPhoneAdapter;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactPropertyActivity extends BaseActivity
{

    private ImageView backButton;
    private ListView listView;
    private TextView titleText;
    ContactPhoneAdapter contactAdapter;

    View.OnClickListener backClickListener = new ContactPropertyClickListener(this);

    @Override
    public void finish()
    {
        // Empties the adapter's items after finishing; contactAdapter is created in onCreate, so
        // this relies on onCreate having run first.
        super.finish();
        contactAdapter.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------ContactPropertyActivity------>>");
        setContentView(R.layout.activity_contact_property);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("联络物业");
        backButton.setOnClickListener(backClickListener);
        listView = (ListView) findViewById(R.id.lv_refresh_listview);
        contactAdapter = new ContactPhoneAdapter(this);
        listView.setAdapter(contactAdapter);
        Map fieldValues;
        // The cache entry must be an ApiResponse whose data is a ContactPhoneList, or the casts
        // below fail. On a hit the cached phones appear at once and no progress indicator is
        // shown.
        Object cachedData = CacheManager.getInstance(this).get("ContactPropertyData");
        if (cachedData != null)
        {
            ApiResponse response = (ApiResponse) cachedData;
            ContactPhoneList data = (ContactPhoneList) response.getData();
            List phones = data.getPhones();
            contactAdapter.setItems(phones);
        } else
        {
            showProgress();
        }
        fieldValues = new HashMap();
// Start requests
        Integer i = ((UserSessionManager.getInstance().getCompanyId() > 0)
                ? (Integer.valueOf(UserSessionManager.getInstance().getCompanyId())) : null);
        // A company id of 0 or less is sent as null instead of a number; for example, id 7 sends 7
        // and id 0 sends null.
        fieldValues.put("iCompany", i);
        sendRequestAsUser("p_api_sysInfo", fieldValues, ContactPropertyParams.create(),
                new ContactPropertyCallback(this));
        // Runs as soon as sendRequestAsUser returns, not from the request callback.
        hideProgress();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the activity and returns true so the event is consumed; every other key
        // goes to the base class.
        boolean flag = false;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                finish();
                flag = true;
                break;

            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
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
