/*
 * Confirms a just-placed order by showing the order detail passed in the "bean" extra: address,
 * request time, an optional description, and a category line and photo row that depend on the
 * order type. showCancelDialog builds the confirmation dialog and cancelOrder posts a cancel
 * request for orderId; both are static and take the activity as an argument. goToOrderList opens
 * the list screen matching the order's own type and then finishes, and the back key routes through
 * it.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.config.DensityUtils;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.OrderDetailPicBean;
import com.talnoro.wuye.model.RepairOrderDetailBean;
import com.talnoro.wuye.model.api.OrderCancelResponseType;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: OrderSuccessActivity
 * @Description: 下单成功
 *
 */
public class OrderSuccessActivity extends BaseActivity {

    private ImageView backIcon;

    private TextView titleView;
    private TextView cancelText;
    private TextView addressText;
    private TextView detailText;
    private TextView categoryText;
    private TextView timeText;
    
    /**
     * Set from the intent in onCreate; goToOrderList reads its type, so that method needs onCreate
     * to have run first.
     */
    private RepairOrderDetailBean order = null;
    
    private ImageView categoryImage;
    private LinearLayout photoLayout;
    private LinearLayout picLayout;
    private LinearLayout detailLayout;
    
    /**
     * Copied from the order in onCreate and sent by cancelOrder.
     */
    int orderId;
    /*
     * 1:报修， 2:送水， 25:保洁
     */
    private int type;

    private View.OnClickListener clickListener = new OrderSuccessClickListener(this);
    
    private void showPhotos(List<OrderDetailPicBean> picList) {
        // Thumbnails are 60dp squares converted to pixels for this screen, each with 2px left and
        // right margins.
        int px = DensityUtils.dip2px(this, 60.0F);
        for (int i = 0; i < picList.size(); i++) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
            params.setMargins(2, 0, 2, 0);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view is added even when the path is empty, so a picture without a path leaves a
            // blank slot in the row.
            photoLayout.addView(image);
            if (!TextUtils.isEmpty(picList.get(i).getImgPath())) {
                ImageLoaderHelper.getInstance().displayImage(picList.get(i).getImgPath(), image);
            }
        }
    }

    /**
     * 弹出取消订单确认框
     */
    static void showCancelDialog(OrderSuccessActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_define, null);
        TextView contentText = (TextView) view.findViewById(R.id.tv_content);
        TextView leftText = (TextView) view.findViewById(R.id.tv_left);
        TextView rightText = (TextView) view.findViewById(R.id.tv_right);
        contentText.setText("确认删除订单?");
        leftText.setText("取消");
        rightText.setText("确定");
        leftText.setBackgroundColor(activity.getResources().getColor(R.color.white));
        leftText.setTextColor(activity.getResources().getColor(R.color.font_hint));
        rightText.setBackgroundColor(activity.getResources().getColor(R.color.white));
        rightText.setTextColor(activity.getResources().getColor(R.color.font_hint));
        // The builder gets no title or buttons; the inflated view becomes the whole window content
        // after show().
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // Clearing these flags after show() lets the custom content receive focus and the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        // Each listener receives both text views; only the cancel listener also gets the dialog.
        leftText.setOnClickListener(new OrderSuccessDialogCancelListener(activity, leftText, rightText, dialog));
        rightText.setOnClickListener(new OrderSuccessCancelConfirmListener(activity, leftText, rightText));
    }

    /**
     * 请求取消订单
     */
    static void cancelOrder(OrderSuccessActivity activity) {
        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("iUserId", UserSessionManager.getInstance().getUserId());
        // Uses the id of the order currently shown, copied from the bean in onCreate.
        kv.put("iOrderId", activity.orderId);
        activity.sendRequestAsUser("p_api_orderCancle", kv, OrderCancelResponseType.create(),
                new OrderSuccessCancelCallback(activity));
    }

    /**
     * 返回订单列表
     */
    final void goToOrderList() {
        // 转到订单列表
        switch (order.type) {
        // Types 2 (water) and 25 (cleaning) both open CleanWaterOrderListActivity and type 1 opens
        // RepairOrderListActivity; each passes the type through with permission 0, and any other
        // type opens nothing.
        case 2:
            Intent i = new Intent(this, CleanWaterOrderListActivity.class);
            i.putExtra("type", order.type);
            i.putExtra("permission", 0);
            startActivity(i);

            break;
        case 1:
            Intent succ = new Intent(this, RepairOrderListActivity.class);
            succ.putExtra("type", order.type);
            succ.putExtra("permission", 0);
            startActivity(succ);

            break;
        case 25:
            // 保洁
            Intent backintent = new Intent(this, CleanWaterOrderListActivity.class);
            backintent.putExtra("type", order.type);
            backintent.putExtra("permission", 0);
            startActivity(backintent);
            break;
        default:
            break;
        }

        // finish runs for every type, so even an unknown type closes this screen.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------OrderSuccessActivity------>>");
        setContentView(R.layout.activity_order_state);

        Intent intent = getIntent();
        // Defaults to 1 (repair) when the extra is missing; this value picks the display branch
        // below, while goToOrderList switches on order.type instead.
        type = intent.getIntExtra("type", 1);

        // The "bean" extra must be an ApiResponse wrapping a RepairOrderDetailBean; the cast is
        // unchecked, and a missing extra fails at getData.
        ApiResponse<RepairOrderDetailBean> orderDetail = (ApiResponse<RepairOrderDetailBean>) intent
                .getExtras().get("bean");
        order = orderDetail.getData();
        Logger.logInfoWithTag("OrderStateActivity", "---->>data:" + order);

        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("下单成功");
        cancelText = (TextView) findViewById(R.id.tv_right);
        cancelText.setText("取消订单");
        cancelText.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);

        categoryText = (TextView) findViewById(R.id.tv_order_category);
        categoryImage = (ImageView) findViewById(R.id.iv_order_category_img);
        timeText = (TextView) findViewById(R.id.tv_order_time);
        addressText = (TextView) findViewById(R.id.tv_order_address);
        detailText = (TextView) findViewById(R.id.tv_order_detail);
        detailLayout = (LinearLayout) findViewById(R.id.ll_order_detail);
        photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        picLayout = (LinearLayout) findViewById(R.id.ll_pic);
        picLayout.setVisibility(View.GONE);

        addressText.setText(order.getAddress());
        // The description block is shown only when there is text, otherwise its whole layout is
        // hidden.
        if(!TextUtils.isEmpty(order.getReqDes())){
            detailLayout.setVisibility(View.VISIBLE);
            detailText.setText(order.getReqDes());
        } else {
            detailLayout.setVisibility(View.GONE);
        }
        // The request time is treated as a timestamp and shown to the minute.
        timeText.setText(DateUtils.formatTimestamp(order.getRequestTime(), "yyyy-MM-dd HH:mm"));
        orderId = order.getOrderId();
        switch (type) {
        case 1:
            categoryText.setText(order.getTypeSubName());
            // getPictures must return a non-null list here and in the cleaning branch.
            if (order.getPictures().size() > 0) {
                picLayout.setVisibility(View.VISIBLE);
                showPhotos(order.getPictures());
            } else {
                picLayout.setVisibility(View.GONE);
            }
            
            break;

        case 2:
            // 送水
            picLayout.setVisibility(View.GONE);
            // For example a count of 3 shows 送水*3(桶); water orders never show photos.
            categoryText.setText("送水*" + order.count + "(桶)");
            break;

        case 25:
            // 保洁

            categoryText.setText("清洁");
            if (order.getPictures().size() > 0) {
                picLayout.setVisibility(View.VISIBLE);
                showPhotos(order.getPictures());
            } else {
                picLayout.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // After navigating and finishing, the event is still passed to super, which then handles
        // back as usual.
        case KeyEvent.KEYCODE_BACK:
            goToOrderList();
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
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
