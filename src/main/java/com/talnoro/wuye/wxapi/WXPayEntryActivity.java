/*
 * Receives WeChat payment results: onCreate and onNewIntent hand the incoming intent to the SDK,
 * which calls back onResp. For a pay response it shows a dialog and broadcasts success or cancel
 * to the screen that started the payment. It then closes itself two seconds later through
 * FinishActivityTask.
 */
package com.talnoro.wuye.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.talnoro.wuye.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 0成功，展示成功页面
 * －1错误，比如签名失败等
 * －2用户取消，无需处理。发生场景：用户不支付了，点击取消，返回APP。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // The API object must exist before handleIntent is called, and onNewIntent reuses it.
        api = WXAPIFactory.createWXAPI(this, PayConfig.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest result delivered to
        // this already running activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

        //5为支付结果
        if (resp.getType() == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_tip);
            // Error -1 only shows a message and sends no broadcast; any other code shows nothing
            // but still leads to finish.
            switch (resp.errCode) {
                case 0:
                    builder.setMessage("支付成功！");
                    builder.show();
                    //通知调用页面支付成功，进行下一步操作
                    sendBroadcast(new Intent("com.talnoro.wuye.WXPayEntryActivity.action.PAY_SUCCESS"));
                    break;
                case -1:
                    builder.setMessage("支付遇到问题，请稍候重试");
                    builder.show();
                    break;
                case -2:
                    builder.setMessage("支付已取消");
                    builder.show();
                    sendBroadcast(new Intent("com.talnoro.wuye.WXPayEntryActivity.action.PAY_CANCEL"));
                    break;
            }
            // The Handler posts on the current thread's looper, and the 2000 ms delay leaves the
            // dialog readable before finish closes the activity.
            new Handler().postDelayed(new FinishActivityTask(this),2000);
        }
    }


}
