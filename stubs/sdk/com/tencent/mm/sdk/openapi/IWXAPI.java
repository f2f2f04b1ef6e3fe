// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI), which is not served by Maven
// Central: the calls the app makes on the WeChat API object (see WXPayStandIn).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
