/*
 * Shows a sales summary for a time range: the total, amounts per payment method, buyer count,
 * average price and the first ten items sold. onCreate puts the current time in both time fields
 * and requests statistics with no start bound and an end of now. loadStatistics can be called
 * again with other bounds, and showStatistics draws a result. showPopup and hidePopup toggle a
 * popup panel and its shadow and switch the right button's icon. One click listener, built with
 * this activity, serves every tappable view.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.BusinessStatistics;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.parser.StatisticsParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺统计
 *
 */
public class BusinessStaticsticsActivity extends BaseActivity {

    private ImageView backButton;
    ImageView rightButton;
    private TextView titleView;
    ImageView shadowView;
    LinearLayout popupContainer;
    private LinearLayout dishesContainer;
    private LinearLayout businessContainer;
    private TextView totalPriceView;
    private TextView alipayView;
    private TextView wxpayView;
    private TextView userCountView;
    private TextView averagePriceView;
    private TextView searchButton;
    TextView startTimeView;
    TextView endTimeView;
    private TextView startView;
    private TextView endView;
    /**
     * Range bounds for the request; beginTime stays null at start, so the first request has no
     * lower bound.
     */
    String beginTime = null;
    String endTime = null;
    /**
     * Meant to track whether the popup is open; showPopup and hidePopup do not change it
     * themselves.
     */
    boolean popupShown = false;

    View.OnClickListener clickListener = new BusinessStatisticsClickListener(this);

    /**
     * Minute precision on a 24-hour clock, used for the time fields and the initial end bound.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private String separator = " ";
    private String colon = ":";

    /**
     * Empty or null bounds are sent as null rather than as empty strings, and the session user's
     * id and credentials go with the request.
     */
    final void loadStatistics(String beginTime, String endTime) {

        Map bizParams = new HashMap();
        bizParams.put("iUserId", UserSessionManager.getInstance().getUserId());
        bizParams.put("sBegin", TextUtils.isEmpty(beginTime)? null : beginTime);
        bizParams.put("sEnd", TextUtils.isEmpty(endTime)? null : endTime);

        sendRequestAsUser("p_api_adminCOS", bizParams,
                StatisticsParser.create(), new BusinessStatisticsCallback(this));
    }

    /**
     * Reverses showPopup: normal icon, exit animation on the panel, then the panel and the shadow
     * are both removed from the layout.
     */
    static void hidePopup(BusinessStaticsticsActivity activity) {
        activity.rightButton.setImageResource(R.drawable.icon_repairs_classify_normal);
        activity.popupContainer.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_out));
        activity.popupContainer.setVisibility(View.GONE);
        activity.shadowView.setVisibility(View.GONE);
    }

    /**
     * The shadow is made visible together with the panel, and the selected icon marks the open
     * state.
     */
    static void showPopup(BusinessStaticsticsActivity activity) {
        activity.rightButton.setImageResource(R.drawable.icon_repairs_classify_selected);
        activity.shadowView.setVisibility(View.VISIBLE);
        activity.popupContainer.setVisibility(View.VISIBLE);
        activity.popupContainer.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_in));
    }

    /**
     * A null summary leaves every view as it was. The start and end labels show only the date part
     * of the returned timestamps.
     */
    protected final void showStatistics(BusinessStatistics businessStatistics) {

        if (businessStatistics != null) {

            // Concatenating with an empty string turns the total into text before it is set.
            totalPriceView.setText(businessStatistics.priceSum + "");
            alipayView.setText("支付宝：" + businessStatistics.alipayAmount);
            wxpayView.setText("微信：" + businessStatistics.wechatAmount);

            averagePriceView.setText("平均单价：" + businessStatistics.averagePrice);

            userCountView.setText("购买人数：" + businessStatistics.count + "人次");

            startView.setText(DateUtils.formatTimestamp(businessStatistics.beginTime, "yyyy-MM-dd"));
            endView.setText(DateUtils.formatTimestamp(businessStatistics.endTime, "yyyy-MM-dd"));

            List<Commodity> commodities = businessStatistics.items;

            if (commodities != null && commodities.size() > 0) {
                // Old rows are removed first, so each result replaces the previously drawn list.
                dishesContainer.removeAllViews();
                int itemSum = 0;
                // At most ten rows are drawn: 15 items give 10 rows, and 4 items give 4.
                if (commodities.size() > 10) {
                    itemSum = 10;
                } else {
                    itemSum = commodities.size();
                }
                for (int i = 0; i < itemSum; i++) {
                    Commodity dish = commodities.get(i);
                    View dishView = LayoutInflater.from(this).inflate(R.layout.item_dishes_business, null);
                    TextView nameView = (TextView) dishView.findViewById(R.id.tv_dish_name);
                    TextView numView = (TextView) dishView.findViewById(R.id.tv_dish_num);
                    TextView priceSumView = (TextView) dishView.findViewById(R.id.tv_dish_price_sum);
                    nameView.setText(dish.name);
                    numView.setText("出售" + dish.count + "份");
                    priceSumView.setText(dish.priceSum + "");
                    dishesContainer.addView(dishView);
                }

                // The trailing marker appears whenever ten rows were drawn, which covers a list of
                // exactly ten items as well as longer ones.
                if (itemSum == 10) {
                	TextView moreView = new TextView(this);
                	moreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                	moreView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                	moreView.setTextSize(16);
                	moreView.setText("... ...");
                	dishesContainer.addView(moreView);
                }

            } else {
                // An empty or missing item list clears any rows drawn for an earlier result.
                dishesContainer.removeAllViews();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------BusinessStaticsticsActivity------>>");

        setContentView(R.layout.activity_business_staticstics);

        backButton = (ImageView) findViewById(R.id.iv_back);
        rightButton = (ImageView) findViewById(R.id.iv_right);
        titleView = (TextView) findViewById(R.id.tv_title);

        titleView.setText("营业汇总");

        shadowView = (ImageView) findViewById(R.id.iv_shadow);
        popupContainer = (LinearLayout) findViewById(R.id.ll_pop);

        startTimeView = (TextView) findViewById(R.id.et_start_time);
        endTimeView = (TextView) findViewById(R.id.et_end_time);
        //设置默认时间为系统当前时间
        startTimeView.setText(DateUtils.formatTimestamp(System.currentTimeMillis(),dateFormat));
        endTimeView.setText(DateUtils.formatTimestamp(System.currentTimeMillis(),dateFormat));
        
        searchButton = (TextView) findViewById(R.id.tv_search);

        searchButton.setOnClickListener(clickListener);

        startView = (TextView) findViewById(R.id.tv_start);
        endView = (TextView) findViewById(R.id.tv_end);
        businessContainer = (LinearLayout) findViewById(R.id.ll_business_statistics);
        totalPriceView = (TextView) findViewById(R.id.tv_business_price_sum);
        dishesContainer = (LinearLayout) findViewById(R.id.ll_dishes_statistics);

        alipayView = (TextView) findViewById(R.id.tv_alipay);
        wxpayView = (TextView) findViewById(R.id.tv_wxpay);
        userCountView = (TextView) findViewById(R.id.tv_user_count);
        averagePriceView = (TextView) findViewById(R.id.tv_average_unit_price);
        // The summary area, header buttons and both time fields all share the one click listener.
        businessContainer.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        startTimeView.setOnClickListener(clickListener);
        endTimeView.setOnClickListener(clickListener);

        // The end bound is the current time at minute precision, while the start bound stays null.
        endTime = DateUtils.formatTimestamp(System.currentTimeMillis(), dateFormat);

        loadStatistics(beginTime, endTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
