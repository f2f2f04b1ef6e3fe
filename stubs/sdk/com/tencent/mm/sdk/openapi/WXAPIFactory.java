// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which is not served by
// Maven Central: hands out the WXPayStandIn instead of a link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature and appId are ignored.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXPayStandIn(context);
    }
}
