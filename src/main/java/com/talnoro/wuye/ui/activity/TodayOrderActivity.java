/*
 * Today's order statistics screen. It shows today's date, binds the navigation and summary views
 * to TodayOrderClickListener, and in onCreate requests p_api_adminCTS for the current user, with
 * TodayOrderCallback handling the reply. showSummary fills the views from a BusinessStatistics:
 * the total count, a category grid through DishClassifyAdapter, and at most five item rows,
 * followed by an ellipsis line when there are more. The request is made only in onCreate, so the
 * figures are not reloaded on resume.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.BusinessStatistics;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.parser.AdminCtsParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.widget.MyGridView;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayOrderActivity extends BaseActivity { // 今日订单

    private ImageView backButton;
    private ImageView searchButton;

    private TextView titleText;
    private TextView businessSummaryText;
    private TextView historyOrderText;

    private TextView orderNumText;

    TextView dateText;
    private MyGridView gridView;

    private LinearLayout userDetailLayout;
    private LinearLayout orderDetailLayout;

    private LinearLayout dishesLayout;

    private View dividerLine;

    private TextView dishesNumText;
    private TextView dishesPriceSumText;

    View.OnClickListener clickListener = new TodayOrderClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.getInstance().addActivity(this);

        Logger.logInfo("------TodayOrderActivity------>>");
        setContentView(R.layout.activity_order_statistics);

        backButton = (ImageView) findViewById(R.id.iv_back);
        searchButton = (ImageView) findViewById(R.id.iv_right);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("今日订单");

        searchButton.setImageResource(R.drawable.icon_search_big);

        businessSummaryText = (TextView) findViewById(R.id.business_summary);
        historyOrderText = (TextView) findViewById(R.id.history_order);

        gridView = (MyGridView) findViewById(R.id.gridview);

        orderNumText = (TextView) findViewById(R.id.tv_order_num);

        dateText = (TextView) findViewById(R.id.tv_today_time);
        // The date text is set once at creation from the current wall-clock time.
        dateText.setText(DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));

        userDetailLayout = (LinearLayout) findViewById(R.id.ll_user_detail);
        orderDetailLayout = (LinearLayout) findViewById(R.id.ll_order_detail);

        dishesLayout = (LinearLayout) findViewById(R.id.ll_dishes_statistics);
        dividerLine = findViewById(R.id.v_line);
        dishesNumText = (TextView) findViewById(R.id.dishes_num);
        dishesPriceSumText = (TextView) findViewById(R.id.tv_dishes_price_sum);

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        businessSummaryText.setOnClickListener(clickListener);
        historyOrderText.setOnClickListener(clickListener);
        userDetailLayout.setOnClickListener(clickListener);
        orderDetailLayout.setOnClickListener(clickListener);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("iUserId", UserSessionManager.getInstance().getUserId()); // 当前用户id
        // Only the user id is sent, and AdminCtsParser parses the reply.
        sendRequestAsUser("p_api_adminCTS", params, AdminCtsParser.getInstance(), new TodayOrderCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 展示今日统计
    protected final void showSummary(BusinessStatistics statis) {
        if (statis!=null) {
            orderNumText.setText("今日订单数："+statis.count+"份");
            gridView.setAdapter(new DishClassifyAdapter(this, this, statis.categories));
            dishesNumText.setText("x"+statis.count+"份");
            dishesPriceSumText.setText(statis.priceSum+"");

            List<Commodity> comdList = statis.items;
            if (comdList!=null&&comdList.size()>0) {
                dividerLine.setVisibility(View.VISIBLE);
                // Clearing before adding stops rows from an earlier call from piling up if the
                // method runs again.
                dishesLayout.removeAllViews(); // 清空所有子视图
                int size = 0;
                // Caps the rows at five. A list of 8 items gives rows for indices 0 to 4 and then
                // the ellipsis line; a list of 3 gives three rows and no ellipsis.
                if (comdList.size()>5) {
                    size = 5; // 前5项
                }
                else {
                    size = comdList.size();
                }
                for (int i=0;i<size;i++) {
                    Commodity comd = comdList.get(i);
                    View categoryView = LayoutInflater.from(this).inflate(R.layout.item_dishes_business, null);
                    TextView dishNameText = (TextView) categoryView.findViewById(R.id.tv_dish_name);
                    TextView dishNumText = (TextView) categoryView.findViewById(R.id.tv_dish_num);
                    TextView dishPriceText = (TextView) categoryView.findViewById(R.id.tv_dish_price_sum);
                    dishNameText.setText(comd.name);
                    dishNumText.setText("x"+comd.count+"份");
                    dishPriceText.setText(comd.priceSum+"");
                    dishesLayout.addView(categoryView); // 添加到父布局
                }
                // Uses the same threshold as above, so the ellipsis appears exactly when rows were
                // cut off.
                if (comdList.size()>5) { // 有省略
                    TextView dotText = new TextView(this);
                    dotText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dotText.setGravity(Gravity.CENTER);
                    dotText.setTextSize(16);
                    dotText.setText("... ...");
                    dishesLayout.addView(dotText);
                }
            }
            else {
                // INVISIBLE keeps the divider's space in the layout. dishesLayout is cleared only
                // in the non-empty branch above.
                dividerLine.setVisibility(View.INVISIBLE); // 隐藏后还是会占位
            }
        }
    }
}
