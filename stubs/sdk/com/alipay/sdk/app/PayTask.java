// Stand-in for the Alipay SDK's pay call (com.alipay.sdk.app.PayTask; the SDK is not served by the
// registries here): no payment is made and nothing is sent. Every order is answered "cancelled"
// (resultStatus 6001) in the SDK's result-text form; only a test may set answerPaid to have it answer
// "paid" (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static boolean answerPaid = false;

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once and ignores showPayLoading.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
