/*
 * Shows the session user's shopping cart. onCreate requests the cart list with p_api_cartUserList
 * and hands the reply to CartRefreshCallback; the adapter holds the commodities and which of them
 * are selected. Selection and price changes travel as broadcasts that this activity also receives
 * through cartReceiver, registered in onCreate and unregistered in onDestroy. The static helpers
 * resize the list, sync the select-all icon and settlement label, and recompute totalAmount.
 * checkout reads totalAmount, builds an order number and the selected items, and posts them with
 * p_api_cartCheck; a dialog lets the user change the phone shown.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.response.CartCheckResponse;
import com.talnoro.wuye.model.response.CartUserListResponse;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.ShoppingCarAdapter;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.NumberUtils;
import com.talnoro.wuye.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCarActivity extends BaseActivity {
    private TextView titleView;//标题
    private ImageView backButton;//返回按钮

    private LinearLayout cleanVegetableInfoLayout;//蔬菜注意信息布局
    private TextView infoView;//蔬菜SKU文字信息
    ListView salesList;//销售列表
    TextView phoneView;//用户手机号码
    private ImageView phoneEditButton;//修改手机号码的图片
    private LinearLayout selectAllLayout;//全选布局
    ImageView selectAllIcon;//全选图标
    TextView totalPriceView;//总结算价格
    TextView settlementButton;//结算
    /**
     * Starts true and is kept in line with the adapter by updateSelectState, so toggleSelectAll
     * flips from the state on screen.
     */
    boolean allSelected=true;//是否全部选中了
    ShoppingCarAdapter salesAdapter;

    View.OnClickListener clickListener = new ShoppingCarClickListener(this);

    /**
     * 动态设置listview的高度
     * @param listView
     */
    public  static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the height is left unchanged. Each row is built fresh with a null
        // convertView and measured with spec 0, which is MeasureSpec.UNSPECIFIED, so it reports
        // its natural height.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted as count + 1. Example: 3 rows of 120 px with a 2 px divider give
        // 360 + 2 × 4 = 368 px. An empty adapter gives just one divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 切换全选状态并通知刷新
     */
    static void toggleSelectAll(ShoppingCarActivity activity) {
        // The adapter follows the new flag, then two broadcasts announce the change. onCreate
        // registers both actions on cartReceiver, so this activity hears them too.
        activity.allSelected = !activity.allSelected;
        if (activity.allSelected) {
            activity.salesAdapter.selectAll(true);
        } else {
            activity.salesAdapter.selectAll(false);
        }
        activity.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_SELECT"));
        activity.sendBroadcast(new Intent("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE"));
    }

    /**
     * 修改手机号码的对话框
     */
    static void showModifyPhoneDialog(ShoppingCarActivity activity) {
        // The view is inflated without a parent because it is placed into the dialog window, not
        // into this activity's layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_modify_phone, null);
        EditText phoneInput = (EditText) view.findViewById(R.id.et_modify_phone);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_left);
        TextView confirmView = (TextView) view.findViewById(R.id.tv_right);
        cancelView.setText("取消");
        confirmView.setText("确定");
        cancelView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        cancelView.setTextColor(activity.getResources().getColor(R.color.font_hint));
        confirmView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        confirmView.setTextColor(activity.getResources().getColor(R.color.font_hint));
        // show() comes first because AlertDialog installs its own layout when shown. The custom
        // view is set on the window afterwards to replace that layout.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // 清除不可聚焦标志，使对话框中的输入框能弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        KeyboardUtils.showKeyboard(phoneInput);
        // Both button listeners and the editor-action listener get the same input field and
        // dialog; the button listeners also get both button views.
        cancelView.setOnClickListener(new PhoneDialogCancelListener(activity, cancelView, confirmView, phoneInput, dialog));
        confirmView.setOnClickListener(new PhoneConfirmClickListener(activity, cancelView, confirmView, phoneInput, dialog));
        phoneInput.setOnEditorActionListener(new PhoneEditorActionListener(activity, phoneInput, dialog));
    }

    /**
     * 重新计算列表高度，没有商品时隐藏列表
     */
    static void refreshListVisibility(ShoppingCarActivity activity) {
        // Height is recomputed first, then an empty cart hides the list entirely.
        setListViewHeightBasedOnChildren(activity.salesList);
        if (activity.salesAdapter.getAllCommodities().size() > 0) {
            activity.salesList.setVisibility(View.VISIBLE);
        } else {
            activity.salesList.setVisibility(View.GONE);
        }
    }

    /**
     * 更新全选图标和结算按钮上的数量
     */
    static void updateSelectState(ShoppingCarActivity activity) {
        // Equal counts set allSelected. This includes an empty cart, where 0 equals 0 and the icon
        // shows selected.
        if (activity.salesAdapter.getSelectedCommodities().size() == activity.salesAdapter.getAllCommodities().size()) {
            activity.allSelected = true;
            activity.selectAllIcon.setImageResource(R.drawable.icon_check_circle_selected);
        } else {
            activity.allSelected = false;
            activity.selectAllIcon.setImageResource(R.drawable.icon_check_circle_normal);
        }
        if (activity.salesAdapter.getSelectedCommodities().size() > 0) {
            // Example: three selected items label the button 结算(3); none leaves plain 结算.
            activity.settlementButton.setText("结算(" + activity.salesAdapter.getSelectedCommodities().size() + ")");
        } else {
            activity.settlementButton.setText("结算");
        }
    }

    /**
     * 计算选中商品的总价
     */
    static void updateTotalPrice(ShoppingCarActivity activity) {
        List selectedCommodities = activity.salesAdapter.getSelectedCommodities();
        double total;
        // Sums count × price over the selected items; with none selected, the total is 0.0.
        if (selectedCommodities.size() > 0) {
            total = 0.0;
            for (Commodity commodity : (List<Commodity>) selectedCommodities) {
                double price = commodity.price;
                // For 2 items at 3.5 and 1 at 5.0, the loop gives 7.0, then 12.0.
                total = commodity.count * price + total;
            }
        } else {
            total = 0.0;
        }
        // The same two-decimal rounding is shown and stored in totalAmount, which checkout tests
        // against zero.
        activity.totalPriceView.setText(String.valueOf(NumberUtils.roundTwoDecimals(Double.valueOf(total))));
        activity.totalAmount = NumberUtils.roundTwoDecimals(total);
    }

    /**
     * 购物车相关广播接收器
     */
    private CartUpdateReceiver cartReceiver;

    private List buildCartItems(){
        // Each selected commodity becomes one map. iShelfId is taken from goodsStatus, and
        // dPriceSum is count × price without rounding. No selection gives an empty list.
        List<Commodity> selectedCommodities = salesAdapter.getSelectedCommodities();
        List result = new ArrayList();
        if (selectedCommodities.size() > 0) {
                Map curItem = null;
                for (Commodity commodity : selectedCommodities) {
                    curItem = new HashMap();
                    curItem.put("iShelfId", commodity.goodsStatus);
                    curItem.put("iCount", commodity.count);
                    curItem.put("dPriceSum", commodity.count * commodity.price);
                    curItem.put("sName", commodity.name);
                    result.add(curItem);
                }
        }
        return result;
    }


    /**
     * 结算
     */
    protected final void checkout(){
        // totalAmount changes only in updateTotalPrice, so this check reflects the selection as of
        // its last run. Zero covers both no selection and items whose prices sum to zero.
        if(totalAmount <= 0f){
            showToast("请选择商品后再结算");
        }else{
            //p_api_cartCheck
            String pre = "ZHWY";
            String companyId = StringUtils.padLeftWithZeros(String.valueOf(UserSessionManager.getInstance().getCompanyId()),4);
            long time=Calendar.getInstance().getTimeInMillis();
            String timestampe = DateUtils.formatTimestamp(time,"yyyyMMddHHmmss");
            String userId = StringUtils.padLeftWithZeros(String.valueOf(UserSessionManager.getInstance().getUserId()),8);
            String extra = "AD";
            // The order number is ZHWY, the company id padded to 4, a 14-digit yyyyMMddHHmmss
            // time, the user id padded to 8, then AD. If padLeftWithZeros pads to that width,
            // company 12 and user 345 give ZHWY0012, then the 14 time digits, then 00000345 and
            // AD: 32 characters in all.
            String orderId = pre + companyId + timestampe + userId + extra;
            Map extraData = new HashMap();
            extraData.put("sCheckNo",orderId);
            extraData.put("aCarts",buildCartItems());
            // The reply goes to ShoppingCarCheckoutCallback.
            sendRequestAsUser("p_api_cartCheck",extraData, CartCheckResponse.getType(),new ShoppingCarCheckoutCallback(this));
        }
    }//end-checkout

    /**
     * Rounded total of the current selection. It is 0 until updateTotalPrice first runs, so
     * checkout refuses until then.
     */
    double totalAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the layout and adapter exist. It has no handler, so
        // broadcasts are delivered on the main thread and cannot run until onCreate has returned.
        cartReceiver = new CartUpdateReceiver(this);
        IntentFilter cartIntentFilter = new IntentFilter();
        cartIntentFilter.addAction("com.talnoro.wuye.FragmentCleanVegetable.action.COMMODITY_UPDATE");
        cartIntentFilter.addAction("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_SELECT");
        cartIntentFilter.addAction("com.talnoro.wuye.ShoppingCarActivity.action.COMMODITY_COUNT_PRICE");
        this.registerReceiver(cartReceiver,cartIntentFilter);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------ShoppingCarActivity------>>");
        setContentView(R.layout.activity_shopping_car);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("购物车");
        backButton.setOnClickListener(clickListener);

        cleanVegetableInfoLayout = (LinearLayout) findViewById(R.id.ll_clean_vegetable_info);
        infoView = (TextView) findViewById(R.id.tv_info);
        salesList = (ListView) findViewById(R.id.ll_sales);
        salesAdapter = new ShoppingCarAdapter(this);
        salesList.setAdapter(salesAdapter);
        phoneView = (TextView) findViewById(R.id.et_phone);
        // The phone field shows the session user name when one is set; otherwise it keeps the
        // layout's text.
        if(!TextUtils.isEmpty(UserSessionManager.getInstance().getUserName())){
            phoneView.setText(UserSessionManager.getInstance().getUserName());
        }
        phoneEditButton = (ImageView) findViewById(R.id.iv_phone_modify);
        selectAllLayout = (LinearLayout) findViewById(R.id.ll_select_all);
        selectAllIcon = (ImageView) findViewById(R.id.iv_select_all);
        totalPriceView = (TextView) findViewById(R.id.tv_settlement);
        settlementButton = (TextView) findViewById(R.id.iv_settlement);
        phoneEditButton.setOnClickListener(clickListener);
        selectAllLayout.setOnClickListener(clickListener);
        settlementButton.setOnClickListener(clickListener);
        Map param = new HashMap();
        param.put("iUserId", UserSessionManager.getInstance().getUserId());
        // The cart is loaded from the server once per creation, keyed by the session user id.
        sendRequestAsUser("p_api_cartUserList" , param, CartUserListResponse.getType(), new CartRefreshCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Without it the receiver would stay registered
        // after this activity is gone.
        this.unregisterReceiver(cartReceiver);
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
