/*
 * Shows a paged, pull-to-refresh list of visitor orders for the user's company, filtered by
 * status, time range, phone and sort order. refreshState uses bit 8 for a full refresh and bit
 * 0x10 for load-more. reloadOrders reads those bits to set pageNumber and call fetchOrders.
 * updateOrders merges a returned page, onLoadFailed rolls the page back, and restoreListUi stops
 * the list indicators and clears the bits. applyFilter sets every filter at once and restarts from
 * page 1.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.params.VisitorListParams;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.VisitorOrderAdapter;
import com.talnoro.wuye.ui.widget.RefreshListView;
import com.talnoro.wuye.ui.widget.RefreshListener;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 访客单列表
 */
public class VisitorOrderListActivity extends BaseActivity {

    // 用户显示类型
    private int listType;

    /**
     * restoreListUi stops both the refresh and the load-more indicator on this list.
     */
    private RefreshListView refreshListView;

    /**
     * Built in onCreate with the permission from the intent; setVisitors replaces its rows and
     * addVisitors appends to them.
     */
    VisitorOrderAdapter orderAdapter;

    // 当前页
    int pageNumber;

    // 刷新状态，8-刷新，0x10-加载更多，0-正常
    protected int refreshState = 0;

    // 标题栏UI
    private ImageView backView;
    private ImageView rightView;
    private TextView titleView;

    // 搜索图标
    private ImageView searchView;

    // 背景阴影
    ImageView shadowView;

    // 分类查询条件布局
    LinearLayout classifyLayout;

    // 工单分类动态布局
    private LinearLayout yuyueLayout; // 预约
    private LinearLayout fangxingLayout; // 访型
    private LinearLayout timeSearchLayout; // 时间检索
    private ImageView yuyueIconView; // 预约图标
    private ImageView fangxingIconView; // 访型图标
    private ImageView timeSearchIconView; // 时间检索图标
    private TextView yuyueTextView; // 预约文本
    private TextView fangxingTextView; // 访型文本
    private TextView timeSearchTextView; // 时间检索文本

    // 电话EDIT
    EditText phoneEdit;

    // 当前用户角色
    private int permission = 0;

    // 刷新事件监听
    protected RefreshListener refreshCallback = new VisitorOrderListRefreshListener(this);

    // 过滤变量，检索状态
    int statusFilter = 11;

    // 过滤变量，检索开始时间
    String timeBegin = null;

    // 过滤变量，检索结束时间
    String timeEnd = null;

    // 过滤变量，检索电话
    String mobileFilter = null;

    // 排序变量
    int sortOrder = 0;

    // 分类检索子菜单是否显示
    boolean classifyPanelShown = false;

    /**
     * One listener instance handles the back, search, title-bar and classify-panel clicks.
     */
    View.OnClickListener clickListener = new VisitorOrderListClickListener(this);

    // 隐藏分类检索子菜单
    static void hideClassifyPanel(VisitorOrderListActivity activity) {
        // The window_out animation is set just before GONE so it plays as the panel hides; the
        // shadow is hidden with it.
        activity.classifyLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_out));
        activity.classifyLayout.setVisibility(View.GONE);
        activity.shadowView.setVisibility(View.GONE);
    }

    // 设置检索条件并重新刷新列表
    void applyFilter(int status, String begin, String end, String mobile, int sort) {
        // Replaces all five filters together. Passing null strings and a negative status clears
        // them, because fetchOrders sends null for a negative status.
        this.statusFilter = status;
        this.timeBegin = begin;
        this.timeEnd = end;
        this.mobileFilter = mobile;
        this.sortOrder = sort;
        // Bit 8 is OR-ed in, so reloadOrders takes the refresh branch even if bit 0x10 is also
        // set.
        this.pageNumber = 1;
        this.refreshState |= 8;
        reloadOrders();
    }

    // 更新列表数据，刷新时覆盖，加载更多时追加
    void updateOrders(List list) {
        // A non-empty page replaces the rows in refresh mode and is appended in load-more mode; if
        // both bits are set, both branches run.
        if (list != null && list.size() != 0) {
            if ((this.refreshState & 8) != 0) {
                orderAdapter.setVisitors(list);
            }
            if ((this.refreshState & 0x10) != 0) {
                orderAdapter.addVisitors(list);
            }
        } else if ((this.refreshState & 8) != 0) {
            orderAdapter.setVisitors(list);
        }
    }

    // 加载失败时回退页码并恢复UI
    void onLoadFailed() {
        // reloadOrders raised the page before loading more, so a failure steps it back. For
        // example, a failed load of page 3 leaves pageNumber at 2, and the next attempt asks for
        // page 3 again.
        if ((this.refreshState & 0x10) != 0) {
            this.pageNumber--;
        }
        restoreListUi();
    }

    // 从后台获取当前用户所属公司所有访客单信息
    private void fetchOrders() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("iUserId", UserSessionManager.getInstance().getUserId());
        params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
        // permission comes from the intent extra and defaults to 0.
        params.put("iUserType", permission);

        // 负数表示不按状态过滤
        params.put("iStatus", (this.statusFilter < 0) ? null : this.statusFilter);

        // 按时间排序
        params.put("sort", this.sortOrder);

        params.put("sTimeBegin", this.timeBegin);
        params.put("sTimeEnd", this.timeEnd);
        params.put("sMobile", this.mobileFilter);
        params.put("page", this.pageNumber); // 当前页
        // Fixed page size of 10 rows; pageNumber counts from 1.
        params.put("rows", 10); // 每页记录数

        // VisitorListParams.create() supplies the reply parser, and VisitorOrderListCallback
        // receives the result with this activity.
        sendRequestAsUser("p_api_visitList", params, VisitorListParams.create(), new VisitorOrderListCallback(this));

    }

    //////////////////////////////////////////////////////////////////////////
    //UI维护与刷新相关
    public final void reloadOrders() {
        // 刷新状态，数据覆盖，先判断刷新状态，再判断加载更多状态
        if ((this.refreshState & 8) != 0) {
            // Refresh wins over load-more and always restarts at page 1. With neither bit set the
            // method does nothing, so callers must set bit 8 or 0x10 first.
            Logger.logInfo("--->UN 开始刷新加载！");
            this.pageNumber = 1;
            fetchOrders();
        } else if ((this.refreshState & 0x10) != 0) {
            // 加载更多更新
            Logger.logInfo("--->UN 开始加载更多！");
            // The page is raised before the request; onLoadFailed lowers it again if the request
            // fails.
            this.pageNumber++;
            fetchOrders();
        }
    }

    protected final void restoreListUi() {
        // These branches only log. The actual restore is done by the unconditional stop calls and
        // the reset below.
        if ((this.refreshState & 8) != 0) {
            Logger.logInfo("--->UN 处于刷新状态，恢复UI");

        }

        if ((this.refreshState & 0x10) != 0) {
            Logger.logInfo("--->UN 处于加载更多状态，恢复UI");

        }
        Logger.logInfo("--->UN 恢复UI,状态查看：state:" + this.refreshState);
        this.refreshListView.stopRefresh();
        this.refreshListView.stopLoadMore();
        // Clearing the state ends the cycle, so the next reload needs a bit set again.
        this.refreshState = 0;
    }

    // 弹出时间检索对话框
    protected final void showTimeSearchDialog() {
        AlertDialog alertDialog;
        View dialogView;
        TextView startTimeView;
        TextView endTimeView;
        TextView searchView;

        // 引入窗口配置
        dialogView = LayoutInflater.from(this).inflate(R.layout.item_pop_time, null);

        startTimeView = (TextView) dialogView.findViewById(R.id.et_start_time);
        endTimeView = (TextView) dialogView.findViewById(R.id.et_end_time);
        searchView = (TextView) dialogView.findViewById(R.id.tv_search);

        alertDialog = new AlertDialog.Builder(this).create();
        // setContentView on the window must come after show(): AlertDialog installs its own layout
        // when first shown, which would replace a view set earlier.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing these flags lets views inside the dialog take focus and raise the soft
        // keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(dialogView);

        //上下左右均不留边即顶格摆放
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The start and end views each get a listener bound to the view it fills. The search
        // listener receives both views and the dialog.
        startTimeView.setOnClickListener(new VisitorOrderListStartTimeClickListener(this, startTimeView));

        endTimeView.setOnClickListener(new VisitorOrderListEndTimeClickListener(this, endTimeView));

        searchView.setOnClickListener(new VisitorOrderListSearchDialogListener(this, startTimeView, endTimeView, alertDialog));

    }

    /*
     * 分类检索子菜单
     */
    protected final void showClassifyPanel() {
        shadowView.setVisibility(View.VISIBLE);
        classifyLayout.setVisibility(View.VISIBLE);

        classifyLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.window_in));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将Activity加入Session中统一管理
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------VisitorOrderListActivity------>>");

        setContentView(R.layout.activity_visitor_order_list);
        // Progress is shown before any view is bound and before the first request is sent.
        showProgress();

        // type defaults to 18 and permission to 0 when the starting intent omits them; permission
        // is later sent as iUserType and passed to the adapter.
        listType = this.getIntent().getIntExtra("type", 18);
        permission = this.getIntent().getIntExtra("permission", 0);

        // 标题栏UI
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE); // 显示标题栏回退
        backView.setOnClickListener(clickListener);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("访客");

        rightView = (ImageView) findViewById(R.id.iv_right);
        rightView.setImageResource(R.drawable.icon_search_more);
        rightView.setOnClickListener(clickListener);

        shadowView = (ImageView) findViewById(R.id.iv_shadow);

        phoneEdit = (EditText) findViewById(R.id.et_phone);

        searchView = (ImageView) findViewById(R.id.iv_search);

        // 标题分类菜单及子菜单UI
        classifyLayout = (LinearLayout) findViewById(R.id.ll_visitor_classify);

        yuyueLayout = (LinearLayout) findViewById(R.id.ll_yuyue);
        fangxingLayout = (LinearLayout) findViewById(R.id.ll_fangxing);
        timeSearchLayout = (LinearLayout) findViewById(R.id.ll_time_search);

        // 绑定点击事件
        rightView.setOnClickListener(clickListener);
        searchView.setOnClickListener(clickListener);
        yuyueLayout.setOnClickListener(clickListener);
        fangxingLayout.setOnClickListener(clickListener);
        timeSearchLayout.setOnClickListener(clickListener);

        // 绑定阴影区域点击隐藏选择菜单功能
        shadowView.setOnTouchListener(new VisitorOrderListTouchListener(this));

        // 工单分类动态布局初始化
        yuyueIconView = (ImageView) findViewById(R.id.iv_yuyue);
        fangxingIconView = (ImageView) findViewById(R.id.iv_fangxing);
        timeSearchIconView = (ImageView) findViewById(R.id.iv_time_search);

        yuyueTextView = (TextView) findViewById(R.id.tv_yuyue);
        fangxingTextView = (TextView) findViewById(R.id.tv_fangxing);
        timeSearchTextView = (TextView) findViewById(R.id.tv_time_search);

        // 设置输入键盘Enter键事件动作
        phoneEdit.setOnEditorActionListener(new VisitorOrderListEditorListener(this));

        // 维护订单列表数据源
        refreshListView = (RefreshListView) findViewById(R.id.lv_order_list);

        // Pull-to-refresh and load-more are both enabled; their events reach refreshCallback.
        refreshListView.enableLoadMore();
        refreshListView.enablePullRefresh();

        // 刷新事件监听
        this.refreshListView.setRefreshListener(this.refreshCallback);

        orderAdapter = new VisitorOrderAdapter(this, permission);
        refreshListView.setAdapter(orderAdapter);

        // 初始化检索条件，刷新获取数据
        this.pageNumber = 1;
        this.refreshState |= 8;
        reloadOrders();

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
