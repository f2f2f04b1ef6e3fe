/*
 * Shows the outcome of a payment: it reads the check number from the sCheckNo extra, attaches an
 * empty card adapter to the list, and requests the check detail for that number, handing
 * PaySuccessCallback the activity. The back icon and the order-detail text share one click
 * listener.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.api.CheckDetailResponseType;
import com.talnoro.wuye.ui.adapter.PaySuccessCardAdapter;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.ActivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: PaySuccessActivity
 * @Description: 支付成功
 *
 */
public class PaySuccessActivity extends BaseActivity {
    private ImageView backIcon;

    private TextView titleView;

    private TextView detailText;
    private ListView cardList;

    PaySuccessCardAdapter adapter;
    private String checkNo;
    
    View.OnClickListener clickListener = new PaySuccessClickListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------PaySuccessActivity------>>");
        setContentView(R.layout.activity_pay_success);
        // getExtras() must be non-null; a missing sCheckNo is read as null and sent as null.
        checkNo = getIntent().getExtras().getString("sCheckNo");
        
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("支付订单");
        backIcon.setOnClickListener(clickListener);
        detailText = (TextView) findViewById(R.id.tv_order_detail);
        detailText.setOnClickListener(clickListener);

        cardList = (ListView) findViewById(R.id.ll_cards);
        adapter = new PaySuccessCardAdapter(this);
        cardList.setAdapter(adapter);
        
        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("sCheckNo", checkNo);
        // Sent once per onCreate, after the list and adapter exist so the response has somewhere
        // to go.
        sendRequestAsUser("p_api_cartCheckDetalis", kv, CheckDetailResponseType.create(),
                new PaySuccessCallback(this));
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
