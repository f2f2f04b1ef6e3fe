// Stand-in for the WeChat app behind the WeChat SDK's IWXAPI (not served by Maven Central): no
// payment is made. Each PayReq is answered "cancelled" (errCode -2), delivered as WeChat does, by an
// Intent to the app's .wxapi.WXPayEntryActivity whose handleIntent hands the PayResp to onResp.
// Only a test may set answerPaid to have it answer "paid" (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXPayStandIn implements IWXAPI {

    public static boolean answerPaid = false;

    private final Context context;

    WXPayStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Only a PayReq is answered; any other request gives false and nothing is sent.
        if (!(req instanceof PayReq)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = answerPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = req.transaction;
        resp.prepayId = ((PayReq) req).prepayId;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != 5) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.fromBundle(intent.getExtras());
        handler.onResp(resp);
        return true;
    }
}
