// Stand-in for the app's Alipay SDK wrapper (com.talnoro.wuye.alipay.AlixPay; the Alipay SDK is
// not served by Maven Central): no payment is made. Each pay request is answered "cancelled"
// through the caller's callback (onCancel), posted to the main thread as the SDK's result is.
// Only a test may set answerPaid to have it answer "paid" (onConfirm).
package com.talnoro.wuye.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talnoro.wuye.ui.callback.ActionListener;

public class AlixPay {

    public static boolean answerPaid = false;

    public AlixPay(Activity activity) {
    }

    public void pay(String subject, String orderNo, double price, final ActionListener callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answerPaid) {
                    callback.onConfirm();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
