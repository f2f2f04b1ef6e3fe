/*
 * Displays one user's current service order as up to three stacked step views and drives the
 * actions available at each step. onCreate inflates the three steps hidden, stores their widgets
 * in fields and requests the order detail by orderId. showOrderInfo then reveals steps, highlights
 * one circle and enables buttons according to the order's status. The static helpers take the
 * activity explicitly: they send urge, cancel and rating requests for the same orderId through
 * sendRequestAsUser, each with its own callback, or show the delete dialog or send the refresh
 * broadcast. orderId is set in onCreate, and every request reads it.
 */
package com.talnoro.wuye.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.model.CurrentOrder;
import com.talnoro.wuye.model.params.CommonResultParams;
import com.talnoro.wuye.model.params.OrderDetailParams;
import com.talnoro.wuye.config.DensityUtils;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class CurrentOrderUserActivity extends BaseActivity {

    /**
     * One listener instance is attached to the back and contact buttons in onCreate, and to the
     * reminder, cancel and submit buttons by showOrderInfo depending on status.
     */
    View.OnClickListener clickListener = new CurrentOrderUserClickListener(this);
    TextView titleView;
    private ImageView backButton;
    private LinearLayout containerLayout;

    View itemOneView, itemTwoView, itemThreeView;
    ImageView circleOne, circleTwo, circleThree;
    TextView timeText, categoryText;
    private ImageView categoryIcon;
    TextView reminderButton, cancelButton;
    private TextView contactButton;
    RatingBar ratingBar;
    TextView commentText, submitButton;

    /**
     * orderId comes from the iOrderId intent extra and keys every request. orderStatus is copied
     * from the loaded order by showOrderInfo.
     */
    int orderStatus, orderId;

    CurrentOrder orderInfo = null;

    /**
     * Sends the urge request for the current order; UrgeOrderCallback handles the reply.
     */
    static void urgeOrder(CurrentOrderUserActivity activity) {
        // Uses the same user and order keys as the detail, cancel and rating requests, and the
        // reply is parsed with a CommonResultParams instance.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iUserId", UserSessionManager.getInstance().getUserId());
        requestParams.put("iOrderId", activity.orderId);
        activity.sendRequestAsUser("p_api_orderUrge", requestParams, CommonResultParams.create(), new UrgeOrderCallback(activity));
    }

    /**
     * Posts the star rating and free-text comment for orderId exactly as the caller passes them,
     * with no range or empty check here.
     */
    static void submitEstimation(CurrentOrderUserActivity activity, int estimation, String comment) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iUserId", UserSessionManager.getInstance().getUserId());
        requestParams.put("iOrderId", activity.orderId);
        requestParams.put("iEstimation", estimation);
        requestParams.put("sEstimation", comment);
        activity.sendRequestAsUser("p_api_orderEstimation", requestParams, CommonResultParams.create(), new CommentSubmitCallback(activity));
    }

    static void showDeleteDialog(CurrentOrderUserActivity activity) {
        // Inflated with a null parent, so the layout's root layout params are not applied; the
        // view becomes the dialog's content only after show().
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_user_define, null);
        TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView leftButton = (TextView) dialogView.findViewById(R.id.tv_left);
        TextView rightButton = (TextView) dialogView.findViewById(R.id.tv_right);
        contentText.setText("确认删除订单?");
        leftButton.setText("取消");
        rightButton.setText("确定");
        leftButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        leftButton.setTextColor(activity.getResources().getColor(R.color.font_hint));
        rightButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
        rightButton.setTextColor(activity.getResources().getColor(R.color.font_hint));
        // AlertDialog installs its own layout when it is first shown, so the custom view is set on
        // the window after show() to replace it.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        // Clearing these flags lets the dialog window take focus and work with the soft keyboard,
        // which AlertDialog otherwise blocks when it has no text input of its own.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(dialogView);
        leftButton.setOnClickListener(new DialogOptionClickListener(activity, leftButton, rightButton, dialog));
        rightButton.setOnClickListener(new CurrentOrderCancelConfirmListener(activity, leftButton, rightButton));
    }

    static void showOrderInfo(CurrentOrderUserActivity activity, CurrentOrder order) {
        // A type code other than 25, 2 or 1 leaves the title and category unchanged, and only type
        // 1 shows typeSubName. The status is copied into orderStatus first because the switch
        // below reads that field.
        activity.orderStatus = order.status;
        // Title and category text depend on the service type
        if (order.type == 25) {
            activity.titleView.setText("清洁");
            activity.categoryText.setText(order.typeName);
        } else if (order.type == 2) {
            activity.titleView.setText("送水");
            activity.categoryText.setText(order.typeName);
        } else if (order.type == 1) {
            activity.titleView.setText("维修");
            activity.categoryText.setText(order.typeSubName);
        }
        // Which steps are shown depends on the order status
        switch (activity.orderStatus) {
            // Status 11 shows only step one. The reminder gets the listener only when urgeCount is
            // not 1; at 1 it gets the urged label and disabled background and no listener. Cancel
            // is wired here and in no other case.
            case 11:
                if (order.urgeCount == 1) {
                    activity.reminderButton.setText("已催单");
                    activity.reminderButton.setBackgroundResource(R.drawable.btn_disabled);
                } else {
                    activity.reminderButton.setOnClickListener(activity.clickListener);
                    activity.reminderButton.setBackgroundResource(R.drawable.btn_red_sel);
                }
                activity.cancelButton.setOnClickListener(activity.clickListener);
                activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.bg_green));
                activity.itemOneView.setVisibility(View.VISIBLE);
                activity.itemTwoView.setVisibility(View.GONE);
                activity.itemThreeView.setVisibility(View.GONE);
                activity.circleOne.setVisibility(View.VISIBLE);
                activity.circleTwo.setVisibility(View.GONE);
                activity.circleThree.setVisibility(View.GONE);
                activity.circleOne.setImageResource(R.drawable.circle_normal);
                activity.circleTwo.setImageResource(R.drawable.circle_disabled);
                activity.circleThree.setImageResource(R.drawable.circle_disabled);
                activity.lineOneView.setVisibility(View.GONE);
                activity.lineTwoView.setVisibility(View.GONE);
                activity.lineThreeView.setVisibility(View.GONE);
                break;
            // Statuses 12 and 26 share one layout: steps one and two are visible, circle two is
            // highlighted and the first connector line is shown. The reminder goes INVISIBLE
            // rather than GONE, so it keeps its space in the row, and cancel is made non-clickable
            // and greyed.
            case 12:
            case 26:
                activity.reminderButton.setVisibility(View.INVISIBLE);
                activity.cancelButton.setClickable(false);
                activity.cancelButton.setBackgroundResource(R.drawable.btn_disabled);
                activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.itemOneView.setVisibility(View.VISIBLE);
                activity.itemTwoView.setVisibility(View.VISIBLE);
                activity.itemThreeView.setVisibility(View.GONE);
                activity.circleOne.setVisibility(View.VISIBLE);
                activity.circleTwo.setVisibility(View.VISIBLE);
                activity.circleThree.setVisibility(View.GONE);
                activity.circleOne.setImageResource(R.drawable.circle_disabled);
                activity.circleTwo.setImageResource(R.drawable.circle_normal);
                activity.circleThree.setImageResource(R.drawable.circle_disabled);
                activity.lineOneView.setVisibility(View.VISIBLE);
                activity.lineTwoView.setVisibility(View.GONE);
                activity.lineThreeView.setVisibility(View.GONE);
                break;
            // Status 14 reveals all three steps with circle three highlighted and lines one and
            // two shown. It is the only case that attaches the listener to submitButton.
            case 14:
                activity.reminderButton.setVisibility(View.INVISIBLE);
                activity.cancelButton.setClickable(false);
                activity.cancelButton.setBackgroundResource(R.drawable.btn_disabled);
                activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.submitButton.setOnClickListener(activity.clickListener);
                activity.itemOneView.setVisibility(View.VISIBLE);
                activity.itemTwoView.setVisibility(View.VISIBLE);
                activity.itemThreeView.setVisibility(View.VISIBLE);
                activity.circleOne.setVisibility(View.VISIBLE);
                activity.circleTwo.setVisibility(View.VISIBLE);
                activity.circleThree.setVisibility(View.VISIBLE);
                activity.circleOne.setImageResource(R.drawable.circle_disabled);
                activity.circleTwo.setImageResource(R.drawable.circle_disabled);
                activity.circleThree.setImageResource(R.drawable.circle_normal);
                activity.lineOneView.setVisibility(View.VISIBLE);
                activity.lineTwoView.setVisibility(View.VISIBLE);
                activity.lineThreeView.setVisibility(View.GONE);
                break;
            // Status 17 uses the same three-step layout as 14 but locks step three: submit is
            // disabled with the submitted label, the comment is disabled and the rating bar is
            // indicator-only, so stored values show but cannot be edited.
            case 17:
                activity.reminderButton.setVisibility(View.INVISIBLE);
                activity.cancelButton.setClickable(false);
                activity.cancelButton.setBackgroundResource(R.drawable.btn_disabled);
                activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.submitButton.setClickable(false);
                activity.submitButton.setBackgroundResource(R.drawable.btn_disabled);
                activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
                // Padding is re-applied after setBackgroundResource, because setting a drawable
                // background can replace the view's padding with the drawable's own.
                activity.submitButton.setPadding(DensityUtils.dip2px(activity, 20.0F), DensityUtils.dip2px(activity, 6.0F),
                        DensityUtils.dip2px(activity, 20.0F), DensityUtils.dip2px(activity, 6.0F));
                activity.submitButton.setText("已提交");
                activity.commentText.setEnabled(false);
                activity.ratingBar.setIsIndicator(true);
                activity.itemOneView.setVisibility(View.VISIBLE);
                activity.itemTwoView.setVisibility(View.VISIBLE);
                activity.itemThreeView.setVisibility(View.VISIBLE);
                activity.circleOne.setVisibility(View.VISIBLE);
                activity.circleTwo.setVisibility(View.VISIBLE);
                activity.circleThree.setVisibility(View.VISIBLE);
                activity.circleOne.setImageResource(R.drawable.circle_disabled);
                activity.circleTwo.setImageResource(R.drawable.circle_disabled);
                activity.circleThree.setImageResource(R.drawable.circle_normal);
                activity.lineOneView.setVisibility(View.VISIBLE);
                activity.lineTwoView.setVisibility(View.VISIBLE);
                activity.lineThreeView.setVisibility(View.GONE);
                break;
            // Any other status changes nothing here, so the steps and circles stay as onCreate
            // left them, all hidden. The time, rating and comment below are still filled in.
            default:
                break;
        }
        activity.timeText.setText(DateUtils.formatTimestamp(order.requestTime, "yy-MM-dd HH:mm"));
        // A positive estimation such as 4 shows four stars. Zero or a negative value sets the bar
        // to 0 rather than keeping an earlier rating.
        if (order.estimation > 0) {
            activity.ratingBar.setRating(order.estimation);
        } else {
            activity.ratingBar.setRating(0.0F);
        }
        // The literal text "null" is treated like an empty comment. In both cases the comment view
        // keeps whatever text it already had.
        if (!TextUtils.isEmpty(order.estimationText) && !"null".equals(order.estimationText)) {
            activity.commentText.setText(order.estimationText);
        }
    }

    /**
     * Any receiver registered for this action string is told to refresh. The intent carries no
     * extras, so the order id is not passed along.
     */
    static void sendRefreshBroadcast(CurrentOrderUserActivity activity) {
        activity.sendBroadcast(new Intent("com.talnoro.wuye.CurrentOrderActivity.action.ORDER_REFRESH"));
    }

    /**
     * Sends the cancel request for orderId with the same user and order keys as the urge request.
     */
    static void cancelOrder(CurrentOrderUserActivity activity) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iUserId", UserSessionManager.getInstance().getUserId());
        requestParams.put("iOrderId", activity.orderId);
        activity.sendRequestAsUser("p_api_orderCancle", requestParams, CommonResultParams.create(), new CancelOrderCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------CurrentOrderUserActivity------>>");

        setContentView(R.layout.activity_current_order);

        // When the extra is missing the id defaults to 0, and that 0 is sent as iOrderId in the
        // detail request below.
        orderId = this.getIntent().getIntExtra("iOrderId", 0);

        titleView = (TextView)findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(clickListener);

        containerLayout = (LinearLayout) findViewById(R.id.ll_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Each step is inflated with a null parent and added to the container in order one, two,
        // three, which sets their top-to-bottom order.
        itemOneView = inflater.inflate(R.layout.item_order_user_one, null);
        itemTwoView = inflater.inflate(R.layout.item_order_user_two, null);
        itemThreeView = inflater.inflate(R.layout.item_order_user_three, null);

        // Everything starts hidden, so nothing shows until showOrderInfo applies the loaded
        // status.
        itemOneView.setVisibility(View.GONE);
        itemTwoView.setVisibility(View.GONE);
        itemThreeView.setVisibility(View.GONE);

        // The step layouts reuse the ids iv_circle and v_yline, so each lookup must go through its
        // own item view. A lookup on the activity would return only the first match.
        circleOne = (ImageView) itemOneView.findViewById(R.id.iv_circle);
        circleTwo = (ImageView) itemTwoView.findViewById(R.id.iv_circle);
        circleThree = (ImageView) itemThreeView.findViewById(R.id.iv_circle);

        circleOne.setVisibility(View.GONE);
        circleTwo.setVisibility(View.GONE);
        circleThree.setVisibility(View.GONE);

        lineOneView = itemOneView.findViewById(R.id.v_yline);
        lineTwoView = itemTwoView.findViewById(R.id.v_yline);
        lineThreeView = itemThreeView.findViewById(R.id.v_yline);

        lineOneView.setVisibility(View.GONE);
        lineTwoView.setVisibility(View.GONE);
        lineThreeView.setVisibility(View.GONE);

        containerLayout.addView(itemOneView);
        containerLayout.addView(itemTwoView);
        containerLayout.addView(itemThreeView);

        // The time, category, reminder and cancel widgets live in step one, contact in step two,
        // and rating, comment and submit in step three. showOrderInfo writes to all of these
        // fields except the category icon.
        timeText = (TextView) itemOneView.findViewById(R.id.tv_time);
        categoryText = (TextView) itemOneView.findViewById(R.id.tv_category);
        categoryIcon = (ImageView) itemOneView.findViewById(R.id.iv_category);
        reminderButton = (TextView) itemOneView.findViewById(R.id.tv_reminder);
        cancelButton = (TextView) itemOneView.findViewById(R.id.tv_order_cancel);

        contactButton = (TextView) itemTwoView.findViewById(R.id.tv_contact_property);
        contactButton.setOnClickListener(clickListener);

        ratingBar = (RatingBar) itemThreeView.findViewById(R.id.ratingBar1);
        commentText = (TextView) itemThreeView.findViewById(R.id.tv_comment);
        submitButton = (TextView) itemThreeView.findViewById(R.id.btn_submit);

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("iUserId", UserSessionManager.getInstance().getUserId());
        requestParams.put("iOrderId", orderId);
        // The detail request is sent last, after every field it will fill has been looked up. Its
        // reply is parsed with OrderDetailParams and handed to CurrentOrderCallback.
        sendRequestAsUser("p_api_orderDetalis", requestParams, OrderDetailParams.create(), new CurrentOrderCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * These are the connector lines of the three steps, found in onCreate. showOrderInfo makes at
     * most the first two visible, so the third step never shows its line.
     */
    View lineOneView, lineTwoView, lineThreeView;

}
