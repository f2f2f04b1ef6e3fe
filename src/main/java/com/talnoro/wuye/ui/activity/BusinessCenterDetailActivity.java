/*
 * Lists the phone entries for one business type. onCreate takes the title and the type from the
 * intent. It shows any cached response for that type at once, or a progress dialog when nothing is
 * cached. It then always requests a fresh list with the session's credentials, through a callback
 * built with this activity.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BusinessCenterDetailData;
import com.talnoro.wuye.model.parser.BusinessListParser;
import com.talnoro.wuye.ui.adapter.BusinessPhoneAdapter;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 物业信息 >行动列表
 */
public class BusinessCenterDetailActivity extends BaseActivity { 

    private ImageView backButton;
    private TextView titleView;
    private ListView listView;
    private String businessName = null;
    /**
     * Defaults to 0 when the intent has no type extra; it selects both the cache key and the iType
     * request value.
     */
    int businessType = 0;
    BusinessPhoneAdapter adapter;
    
    View.OnClickListener backClickListener = new BusinessCenterDetailClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------BusinessCenterDetailActivity------>>");

        setContentView(R.layout.activity_contact_property);
        //sName
        businessName = getIntent().getStringExtra(EXTRA_BUSINESS_NAME);
        businessType = getIntent().getIntExtra(EXTRA_BUSINESS_TYPE, 0);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(businessName);
        backButton.setOnClickListener(backClickListener);

        listView = (ListView) findViewById(R.id.lv_refresh_listview);
        adapter = new BusinessPhoneAdapter(this);
        listView.setAdapter(adapter);
        
        // The cache key is the fixed prefix plus the type, so type 2 reads
        // businessCenterDetailData2. A cached entry is cast to an ApiResponse whose data holds the
        // phone list.
        Object object = CacheManager.getInstance(this).get("businessCenterDetailData" + businessType);
        if (object != null) {
        	ApiResponse response = (ApiResponse) object;
        	BusinessCenterDetailData data = (BusinessCenterDetailData) response.getData();
        	adapter.setItems(data.getPhones());
        } else {
        	showProgress();
        }
        
        Map bizParams = new HashMap();
        bizParams.put("iType", businessType);
		sendRequestAsUser("p_api_businessList", bizParams,
				BusinessListParser.create(), new BusinessCenterDetailCallback(this));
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
     * Intent keys read in onCreate: one for the screen title and one for the business type.
     */
    public final static String EXTRA_BUSINESS_NAME = "sName";
    public final static String EXTRA_BUSINESS_TYPE = "iId";
}
