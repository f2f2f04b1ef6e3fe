/*
 * Builds the repair-order screen: four copies of the same order-list fragment are paged in a
 * ViewPager under a tab indicator. Each fragment gets the order type and permission from the
 * launching Intent, plus its own status filter. A hidden category grid, filled from two string
 * arrays and an icon table, slides over the lists when shown. The back key closes the grid while
 * gridOpen is set. Title-bar clicks and category picks go to separate listener classes that are
 * handed this activity.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.config.ResourceIds;
import com.talnoro.wuye.model.CategoryItem;
import com.talnoro.wuye.ui.adapter.MaintenanceAdapter;
import com.talnoro.wuye.ui.adapter.ViewPagerAdapter;
import com.talnoro.wuye.ui.fragment.FragmentRepairOrderList;
import com.talnoro.wuye.ui.indicator.TabPageIndicator;
import com.talnoro.wuye.ui.widget.MyGridView;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RepairOrderListActivity extends BaseActivity{

    private TextView titleView;//标题
    private ImageView backButton;//返回按钮
    ImageView rightButton;//菜单按钮

    FragmentRepairOrderList allOrdersFragment;//所有订单列表
    FragmentRepairOrderList pendingFragment;//所有待处理订单列表
    FragmentRepairOrderList processingFragment;//所有进行中订单列表
    FragmentRepairOrderList finishedFragment;//所有完成的订单列表
    private String[] tabTitles = new String[]{"全部" , "未处理" , "进行中" , "已完成"};
    private List fragments = new ArrayList();

    ImageView shadowView;//阴影
    MyGridView categoryGrid;//报修类别列表

    int selectedCategoryIndex = -1;//选中的类别下标

    int orderType = 1;//订单类型，由Intent传入
    private int lastSelectedTab = -1;
    /**
     * -1 is the value every fragment's filter is built with in onCreate.
     */
    int filterId = -1;//类别ID
    int permission = 0;//权限，由Intent传入
    boolean gridOpen = false;//类别列表是否打开
    private ViewPager viewPager;
    View.OnClickListener clickListener = new RepairOrderListClickListener(this);

    /**
     * 显示类别列表
     */
    static void showCategoryGrid(RepairOrderListActivity activity)
    {
        // Swaps the right icon to its selected state, shows the shadow and the grid, and attaches
        // the slide-in animation. It does not set gridOpen, so the caller must, or the back key
        // will not close the grid.
        activity.rightButton.setImageResource(R.drawable.icon_repairs_classify_selected);
        activity.shadowView.setVisibility(View.VISIBLE);
        activity.categoryGrid.setVisibility(View.VISIBLE);
        activity.categoryGrid.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_in));
    }

    /**
     * 隐藏类别列表
     */
    final void hideCategoryGrid()
    {
        // Reverses showCategoryGrid, attaching the out-animation before the grid goes GONE.
        // gridOpen is left untouched, so callers reset it as onKeyDown does.
        rightButton.setImageResource(R.drawable.icon_repairs_classify_normal);
        categoryGrid.setAnimation(AnimationUtils.loadAnimation(RepairOrderListActivity.this, R.anim.window_out));
        categoryGrid.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
    }

    /**
     * 通知订单列表刷新
     */
    static void sendOrderRefreshBroadcast(RepairOrderListActivity activity)
    {
        // Any receiver registered for this action string gets the refresh request; nothing here
        // waits for a reply.
        activity.sendBroadcast(new Intent("com.talnoro.wuye.CurrentOrderActivity.action.ORDER_REFRESH"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 系统返回键
                // While the grid is open, back only closes it and consumes the key. Otherwise the
                // activity finishes and the key still goes on to the base handler.
                if (this.gridOpen){
                    hideCategoryGrid();
                    this.gridOpen = false;
                    return true;
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------RepairOrderListActivity------>>");
        setContentView(R.layout.activity_repair_orderlist);
        // Both extras are read with getInt, so a missing key yields 0; the default of 1 for
        // orderType is overwritten here either way.
        orderType = getIntent().getExtras().getInt("type");
        permission = getIntent().getExtras().getInt("permission");
        allOrdersFragment = new FragmentRepairOrderList();
        pendingFragment = new FragmentRepairOrderList();
        processingFragment = new FragmentRepairOrderList();
        finishedFragment = new FragmentRepairOrderList();
        // All four fragments share type, category and permission. Only the last argument differs:
        // -1 for the all-orders tab, then 11, 12 and 14 for the other three.
        allOrdersFragment.setFilter(orderType, filterId , permission , -1);
        pendingFragment.setFilter(orderType, filterId , permission , 11);
        processingFragment.setFilter(orderType, filterId , permission , 12);
        finishedFragment.setFilter(orderType, filterId , permission , 14);
        // The list order follows tabTitles: all, pending, processing, finished.
        fragments.add(allOrdersFragment);
        fragments.add(pendingFragment);
        fragments.add(processingFragment);
        fragments.add(finishedFragment);

        backButton = (ImageView) findViewById(R.id.iv_back);
        rightButton = (ImageView) findViewById(R.id.iv_right);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("报修订单");
        shadowView = (ImageView) findViewById(R.id.iv_shadow);
        backButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        //类别列表数据
        List categories = new ArrayList();
        // The loop runs over the icon table's length and indexes both string arrays with the same
        // i, so each array needs at least that many entries. Every id string must also parse as an
        // int, or parseInt throws NumberFormatException.
        String[] categoryName = getResources().getStringArray(R.array.category_name_list);
        String[] categoryIds = getResources().getStringArray(R.array.category_ids_list);
        CategoryItem item = null;
        for (int i = 0; i < ResourceIds.tabIconsNormalExtended.length; ++i) {
            item = new CategoryItem();
            item.setId(Integer.parseInt(categoryIds[i]));
            item.setName(categoryName[i]);
            item.setIconRes(ResourceIds.tabIconsNormalExtended[i]);
            // Every category item starts with the same hint color.
            item.setTextColor(RepairOrderListActivity.this.getResources().getColor(R.color.font_hint));
            categories.add(item);
        }
        categoryGrid = (MyGridView) this.findViewById(R.id.gridview);
        categoryGrid.setAdapter(new MaintenanceAdapter(this, categories));
        // The grid starts GONE, matching the initial false of gridOpen.
        categoryGrid.setVisibility(View.GONE);
        categoryGrid.setOnItemClickListener(new OrderTypeItemClickListener(this , categories));
        //加载订单状态分页
        viewPager = (ViewPager) findViewById(R.id.pager);
        // With four pages, a limit of 3 keeps every page that is not visible alive, so switching
        // tabs never recreates a fragment's view.
        viewPager.setOffscreenPageLimit(3);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentsAndTitles(fragments, tabTitles);
        viewPager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new NoopPageChangeListener(this));
        // Opens on the all-orders tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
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
