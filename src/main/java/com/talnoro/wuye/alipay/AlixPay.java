/*
 * Builds an Alipay order string from the subject, order number and price, then signs it with
 * SignUtils and appends the signature and sign type. PayTask.pay runs on a new thread, and its
 * result text is handed to a main-looper Handler, so the ActionListener is always called on the UI
 * thread.
 */
package com.talnoro.wuye.alipay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.talnoro.wuye.ui.callback.ActionListener;

import java.util.Locale;

/**
 * 支付宝支付：拼订单信息并签名，在子线程交给支付宝SDK，结果回到主线程：成功 onConfirm，其余 onCancel
 */
public class AlixPay {

	// 合作者身份ID、收款账号、商户私钥（与 wxapi/PayConfig 一样为占位）
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";

	private static final String SELLER = "YOUR_ALIPAY_SELLER";

	private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	// 支付成功
	private static final String RESULT_PAID = "resultStatus={9000}";

	private final Activity activity;

	/**
	 * Bound to the main looper, so the posted callback runs on the UI thread, not on the worker
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AlixPay(Activity activity) {
		this.activity = activity;
	}

	public void pay(String subject, String orderNo, double price, final ActionListener callback) {
		String orderInfo = getOrderInfo(subject, orderNo, price);
		String sign = SignUtils.sign(orderInfo, RSA_PRIVATE);
		final String payInfo = orderInfo + "&sign=\"" + Uri.encode(sign) + "\"&sign_type=\"RSA\"";

		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(payInfo, true);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only a result containing this exact success status counts as paid; every
						// other outcome goes to onCancel.
						if (result.contains(RESULT_PAID)) {
							callback.onConfirm();
						} else {
							callback.onCancel();
						}
					}
				});
			}
		}).start();
	}

	// 订单信息
	private String getOrderInfo(String subject, String orderNo, double price) {
		// The price is formatted with Locale.US to two decimals, so 12.5 becomes "12.50" with a
		// dot on any device locale. The subject fills both subject and body.
		return "partner=\"" + PARTNER + "\"" + "&seller_id=\"" + SELLER + "\"" + "&out_trade_no=\"" + orderNo + "\""
				+ "&subject=\"" + subject + "\"" + "&body=\"" + subject + "\"" + "&total_fee=\""
				+ String.format(Locale.US, "%.2f", price) + "\"" + "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\"" + "&_input_charset=\"utf-8\"";
	}
}
