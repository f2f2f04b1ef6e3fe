// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase.BaseReq), which is not served by
// Maven Central: a request the app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
