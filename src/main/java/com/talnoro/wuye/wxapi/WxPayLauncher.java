/*
 * Sends a WeChat payment request for an order prepared elsewhere. pay builds a PayReq from
 * PayConfig and the order's prepay id and nonce, signs six of its fields with genSign, and hands
 * the request to the WeChat API. The result comes back to WXPayEntryActivity.
 */
package com.talnoro.wuye.wxapi;

import android.app.Activity;
import android.util.Log;

import com.talnoro.wuye.model.WxPayOrder;
import com.talnoro.wuye.util.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class WxPayLauncher {
    private IWXAPI wxApi;
    private Activity activity;
    private String orderNo;
    private double amount;

    public WxPayLauncher(Activity activity) {
        this.activity = activity;
    }


    //	key=value&key=value...字典数据拼接成一个字符串
    private static String genSign(List urlList) {
        StringBuilder sb = new StringBuilder();

        int i = 0;
        for (; i < urlList.size() - 1; i++) {
            sb.append(((NameValuePair) urlList.get(i)).getName());
            sb.append('=');
            sb.append(((NameValuePair) urlList.get(i)).getValue());
            sb.append('&');
        }
        sb.append(((NameValuePair) urlList.get(i)).getName());
        sb.append('=');
        sb.append(((NameValuePair) urlList.get(i)).getValue());
        sb.append('&');
        sb.append("key=");
        sb.append(PayConfig.apiKey);
        // The logged text is cut before key= so the API key stays out of the log.
        Logger.logInfo("----sb.toString---->>" + sb.substring(0, sb.lastIndexOf("key=")));
        String sha1 = Sha1Util.digest(sb.toString().getBytes()).toUpperCase();
        Log.d("WeixinPay", "genSign, sha1 = " + sha1);
        return sha1;
    }

    public final void pay(double amounts, String orderNo, WxPayOrder wechatOrder) {
        this.amount = amounts;
        this.orderNo = orderNo;
        wxApi = WXAPIFactory.createWXAPI(activity, PayConfig.appId, false);
        // 将该app注册到微信
        wxApi.registerApp(PayConfig.appId);

        PayReq request = new PayReq();
        request.appId = PayConfig.appId;
        request.partnerId = PayConfig.partnerId;
        request.prepayId = wechatOrder.prepayId;
        request.nonceStr =  wechatOrder.nonceStr;
        // Seconds since the epoch as a decimal string; for example, 1700000000123 ms becomes
        // 1700000000.
        request.timeStamp = System.currentTimeMillis()/1000+"";
        request.packageValue = "Sign=WXPay";

        // The pairs are added in alphabetical name order, since genSign keeps the list order as
        // given.
        List signParams = new LinkedList();
        signParams.add(new BasicNameValuePair("appid", request.appId));
        signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
        signParams.add(new BasicNameValuePair("package", request.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));
        request.sign = genSign(signParams);
        Logger.logInfo("----sendPayReq---->>req.sign:"+request.sign);
        wxApi.sendReq(request);

    }
}
