/*
 * Shows a paged list of order statistics for the current user, fetched 15 rows at a time through
 * sendRequestAsUser. The state bit field drives the flow: onCreate and the refresh listener set
 * bit 8 (refresh) or bit 16 (load more), requestPage picks the page number from it, and showOrders
 * replaces or appends results to match. restoreUi stops both list indicators and clears state back
 * to 0, and handleRequestFailure undoes the page step of a failed load-more. The source extra
 * chooses the title and whether the time-filter popup is set up.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.api.StatisticsResponseType;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.OrderStatisticsAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: OrderStatisticsActivity
 * @Description: 订单统计
 *
 */
public class OrderStatisticsActivity extends BaseActivity {
    private ImageView backButton;

    private TextView titleView;
    ImageView rightButton;

    private RefreshListView listView;

    OrderStatisticsAdapter adapter;
    
    /**
     * Read from the launching intent: 0 and 1 hide the right button, 2 enables the history
     * time-filter popup; other values leave the title unset.
     */
    private int source;

    /** 0:未设置(无刷新加载更多), 8:刷新, 16:加载更多 */
    protected int state = 0;

    protected RefreshListener refreshListener = new OrderStatisticsRefreshListener(this);
    
    boolean filterPopupShown = false;
    /**
     * Page number of the most recent request, starting at 1 on every refresh.
     */
    int page;
    
    /** 开始时间 */
    String beginTime;
    /** 结束时间 */
    String endTime;

    /**
     * These popup views are looked up only when source is 2 and stay null otherwise.
     */
    LinearLayout popLayout;
    ImageView shadowView;
    TextView startTimeView;
    TextView endTimeView;
    private TextView searchView;

    View.OnClickListener clickListener = new OrderStatisticsClickListener(this);

    /**
     * 根据当前状态刷新或追加列表数据
     */
    static void showOrders(OrderStatisticsActivity activity, List list) {
        // A non-empty result replaces the adapter contents on refresh and is appended on
        // load-more; if both bits were set, both happen in that order.
        if (list != null && list.size() != 0) {
            if ((activity.state & 8) != 0) {
                activity.adapter.setItems(list);
            }
            if ((activity.state & 0x10) != 0) {
                activity.adapter.addItems(list);
            }
        } else if ((activity.state & 8) != 0) {
            // An empty refresh result clears the list, while an empty load-more result leaves the
            // existing rows untouched.
            activity.adapter.clearItems();
        }
    }

    static void resetPage(OrderStatisticsActivity activity) {
        activity.page = 1;
    }

    /**
     * Both popup helpers use popLayout, shadowView and rightButton's popup icons, so they rely on
     * the activity having been opened with source 2.
     */
    static void hideFilterPopup(OrderStatisticsActivity activity) {
        activity.rightButton.setImageResource(R.drawable.icon_repairs_classify_normal);
        activity.popLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_out));
        activity.popLayout.setVisibility(View.GONE);
        activity.shadowView.setVisibility(View.GONE);
    }

    static void showFilterPopup(OrderStatisticsActivity activity) {
        activity.rightButton.setImageResource(R.drawable.icon_repairs_classify_selected);
        activity.shadowView.setVisibility(View.VISIBLE);
        activity.popLayout.setVisibility(View.VISIBLE);
        activity.popLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_in));
    }

    /**
     * 请求失败：加载更多时回退页码，并恢复UI
     */
    static void handleRequestFailure(OrderStatisticsActivity activity) {
        // requestPage advanced page before sending, so a failed load-more steps it back: page 3
        // becomes 4 on request and returns to 3 here, so the next load-more asks for page 4 again.
        if ((activity.state & 0x10) != 0) {
            activity.page--;
        }
        activity.restoreUi();
    }

    private void loadOrders() {
        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("iUserId", UserSessionManager.getInstance().getUserId());
        // Empty or null filter times are sent as null rather than as empty strings.
        kv.put("sBegin", TextUtils.isEmpty(beginTime) ? null : beginTime);
        kv.put("sEnd", TextUtils.isEmpty(endTime) ? null : endTime);
        kv.put("page", page);
        // Fixed page size of 15 rows per request.
        kv.put("rows", 15);

        sendRequestAsUser("p_api_adminCDN", kv,
                StatisticsResponseType.create(),
                new OrderStatisticsCallback(this));
    }
    public final String getBeginTime() {
        return beginTime;
    }

    public final String getEndTime() {
        return endTime;
    }
    public final void requestPage() {
        // Refresh is checked first, so with both bits set the request is a refresh from page 1;
        // with neither bit set nothing is sent.
        if ((state & 8) != 0) {
            Logger.logInfo("--->UN 开始刷新加载！");
            page = 1;
            loadOrders();
        } else if ((state & 0x10) != 0) {
            Logger.logInfo("--->UN 开始加载更多！");
            ++page;
            loadOrders();
        }
    }
    /**
     * 根据状态恢复UI
     */
    protected final void restoreUi() {
        if ((state & 8) != 0) {
            Logger.logInfo("--->UN 处于刷新状态，恢复UI");
        }
        if ((state & 0x10) != 0) {
            Logger.logInfo("--->UN 处于加载更多状态，恢复UI");
        }
        Logger.logInfo("--->UN 恢复UI,状态查看：state:" + state);
        listView.stopRefresh();
        listView.stopLoadMore();
        // Clearing state lets the next pull or scroll set its own bit; until then showOrders
        // ignores results and requestPage sends nothing.
        state = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------OrderStatisticsActivity------>>");
        setContentView(R.layout.activity_order_count);
        showProgress();

        // getExtras() must be non-null, so the launching intent has to carry these extras; missing
        // strings simply come back as null.
        source = getIntent().getExtras().getInt("source");
        beginTime = getIntent().getExtras().getString("sBegin");
        endTime = getIntent().getExtras().getString("sEnd");
        
        backButton = (ImageView) findViewById(R.id.iv_back);
        rightButton = (ImageView) findViewById(R.id.iv_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        if(source == 1){
            titleView.setText("营业统计");
            rightButton.setVisibility(View.GONE);
        } else if(source == 2){
            titleView.setText("历史订单");
            rightButton.setImageResource(R.drawable.icon_history);
            rightButton.setVisibility(View.VISIBLE);
            
            shadowView = (ImageView) findViewById(R.id.iv_shadow);
            popLayout = (LinearLayout) findViewById(R.id.ll_pop);
            startTimeView = (TextView) findViewById(R.id.et_start_time);
            endTimeView = (TextView) findViewById(R.id.et_end_time);
            // Both filter fields start at the current time, formatted to the minute.
            startTimeView.setText(DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            endTimeView.setText(DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            
            searchView = (TextView) findViewById(R.id.tv_search);
            startTimeView.setOnClickListener(clickListener);
            endTimeView.setOnClickListener(clickListener);
            searchView.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);
        } else if(source == 0){
            titleView.setText("订单统计");
            rightButton.setVisibility(View.GONE);
        }

        listView = (RefreshListView) findViewById(R.id.rf_list);
        listView.enablePullRefresh();
        listView.enableLoadMore();
        listView.setRefreshListener(refreshListener);

        adapter = new OrderStatisticsAdapter(this, source);
        listView.setAdapter(adapter);

        backButton.setOnClickListener(clickListener);

        // The first load goes through the same path as a pull-to-refresh: page 1 with state bit 8
        // set.
        page = 1;
        state |= 8;
        requestPage();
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
