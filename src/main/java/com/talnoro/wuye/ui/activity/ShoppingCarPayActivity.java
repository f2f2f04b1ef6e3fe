/*
 * Checkout screen for a cart order passed in as the serializable "data" extra. It shows the total
 * and an 8-character order number, lets the user switch between two payment methods, and starts a
 * countdown toward the order's timeout. startPay branches on payType and records payTypeCode,
 * which checkPayResult later sends to the server with the check number, total and pay time. A
 * broadcast receiver registered in onCreate listens for payment success and cancel actions;
 * onDestroy unregisters it and drops the pending countdown.
 */
package com.talnoro.wuye.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.alipay.AlixPay;
import com.talnoro.wuye.model.CartData;
import com.talnoro.wuye.model.PayKeyBean;
import com.talnoro.wuye.model.parser.CartCheckNotifyParser;
import com.talnoro.wuye.parser.ListParser;
import com.talnoro.wuye.model.parser.WxPrepayParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCarPayActivity extends BaseActivity { // 结算支付页面

    private TextView priceSumText;
    private TextView orderNoText;
    TextView timeText;
    private TextView confirmText;
    private TextView cancelText;
    private TextView titleText;

    ImageView alipayIcon;
    ImageView wechatIcon;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;

    double totalPrice;
    String checkNo; // 订单号
    String orderNo; // 8位字符串的订单号
    private long expireTime; // 超时时间
    long remainingTime; // 剩余时间毫秒

    /**
     * payType starts at 1 so that it matches the first option's icon, which onCreate shows as
     * selected. payTypeCode is the value later reported as iPayType.
     */
    int payType=1; // 支付方式，1-alipay，2-weixin
    int payTypeCode=31; // 支付服务号

    private PayStatusReceiver payResultReceiver = null;

    Handler handler = new Handler();

    Runnable countdownTask = new CountdownRunnable(this);

    View.OnClickListener clickListener = new PayOptionClickListener(this);

    private PayKeyBean payKeyBean = new PayKeyBean();

    // 按所选支付方式发起支付
    static void startPay(ShoppingCarPayActivity activity) {
        if (activity.payType == 1) {
            new AlixPay(activity).pay("订单号：" + activity.orderNo, activity.orderNo, activity.totalPrice, new AlipayResultCallback(activity));
            // payTypeCode changes only after a payment call starts, so checkPayResult reports 31
            // or 32 according to the most recent attempt.
            activity.payTypeCode = 31;
        } else if (activity.payType == 2) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("sName", "OrderNo: " + activity.orderNo);
            params.put("sCheckNo", activity.checkNo);
            params.put("dPrice", activity.totalPrice);
            activity.sendRequestAsUser("p_api_wxPrepay", params, WxPrepayParser.getInstance(), new WechatPayCallback(activity));
            activity.payTypeCode = 32;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);

        Logger.logInfo("------ShoppingCarPayActivity------>>");
        setContentView(R.layout.activity_settlement);

        // The instance is kept in a field so the same object can be passed to unregisterReceiver
        // in onDestroy.
        payResultReceiver = new PayStatusReceiver(this);

        // 接收支付结果
        IntentFilter payFilter = new IntentFilter();
        payFilter.addAction("com.talnoro.wuye.WXPayEntryActivity.action.PAY_SUCCESS");
        payFilter.addAction("com.talnoro.wuye.WXPayEntryActivity.action.PAY_CANCEL");
        registerReceiver(payResultReceiver, payFilter);

        // The intent must carry a CartData under "data"; its fields supply the price, the timeout
        // and both order identifiers.
        CartData cart = (CartData) getIntent().getSerializableExtra("data");
        totalPrice = cart.dPriceSum;
        expireTime = cart.dtTimeout;
        orderNo = StringUtils.padLeftWithZeros(String.valueOf(cart.iCheckNoId), 8); // 8位字符串的订单号
        checkNo = cart.sCheckNo; // 校验码

        cancelText = (TextView) findViewById(R.id.tv_cancel); // 取消

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("支付方式");

        orderNoText = (TextView) findViewById(R.id.tv_order_no); // 订单号
        priceSumText = (TextView) findViewById(R.id.tv_pricesum); // 总价
        timeText = (TextView) findViewById(R.id.tv_time); // 支付剩余时间

        confirmText = (TextView) findViewById(R.id.tv_sure); // 确认支付

        alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay); // 支付宝
        alipayIcon = (ImageView) findViewById(R.id.iv_alipay);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_weixinpay); // 微信支付
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat);

         // 默认使用支付宝
        alipayIcon.setImageResource(R.drawable.icon_red_check_circle_selected);
        wechatIcon.setImageResource(R.drawable.icon_check_circle_normal);

        cancelText.setOnClickListener(clickListener);
        alipayLayout.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        confirmText.setOnClickListener(clickListener);

        // String concatenation uses Double.toString, so a total of 10 shows as "10.0" and 12.5
        // shows as "12.5".
        priceSumText.setText(totalPrice + ""); // 总价

        orderNoText.setText(orderNo); // 显示订单号

        long curTime = System.currentTimeMillis();
        // expireTime is compared with wall-clock milliseconds, so a timeout ten minutes ahead
        // gives 600000, and a timeout already passed gives a negative value. The first tick is
        // posted one second later.
        remainingTime = expireTime - curTime;
        handler.postDelayed(countdownTask, 1000L); // 支付时间倒计时
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both must be released here: the receiver was registered in onCreate, and a countdown
        // still queued on the handler would otherwise run after the activity is gone.
        unregisterReceiver(payResultReceiver);
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    // 保存订单
    protected final void checkPayResult(long payTime) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sCheckNo", checkNo); // 订单号
        params.put("iPayType", payTypeCode); // 支付方式
        params.put("dPriceSum", totalPrice); // 总价
        params.put("dtPay", payTime);

        sendRequestAsUser("p_api_cartCheckSucRecode", params, ListParser.getInstance(), new PayResultCallback(this));
    }

    // 通知服务器
    protected final void notifyCheck() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("iUserId", UserSessionManager.getInstance().getUserId());
        params.put("sCheckNo", checkNo);

        sendRequestAsUser("p_api_cartCheckNotify", params, CartCheckNotifyParser.getInstance(), new EmptyRequestCallback(this));
    }
}
