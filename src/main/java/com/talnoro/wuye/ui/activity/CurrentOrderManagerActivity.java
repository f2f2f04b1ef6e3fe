/*
 * Shows one service order to staff as a four-stage timeline and lets them move it forward.
 * onCreate inflates the four stage views into a container, hides them all and requests
 * p_api_orderAdmin for the order id taken from the intent. showOrderDetail copies a CurrentOrder
 * into the fields and views, then calls updateStageViews, which reveals the stages, circles,
 * connecting lines and button states for the order status. Status changes go through
 * submitOrderStatus to p_api_orderManager. They are sent either directly by updateOrderStatus or
 * after a staff member is picked in ChoosePersonDialogActivity and returned through
 * onActivityResult.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.config.DensityUtils;
import com.talnoro.wuye.model.CurrentOrder;
import com.talnoro.wuye.model.OrderDetailPicBean;
import com.talnoro.wuye.model.params.CancelOrderParams;
import com.talnoro.wuye.model.params.OrderAdminParams;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentOrderManagerActivity extends BaseActivity
{

    private ImageView backButton;
    private LinearLayout container;
    private View stageOneView, stageTwoView, stageThreeView, stageFourView;
    TextView titleText;
    TextView dispatchButton, acceptButton;
    private TextView finishButton;
    TextView staffNameText;
    private TextView waitEvaluateText, dispatchIndicateText, finishIndicateText;
    private LinearLayout commentLayout;
    RatingBar ratingBar;
    TextView commentText;
    private ImageView circle1, circle2, circle3, circle4;
    TextView usernameText, timeText, addressText;
    private ImageView phoneButton;
    TextView categoryText, detailText;
    LinearLayout picLayout, detailsLayout;
    private LinearLayout picListLayout;
    private View yLine1, yLine2, yLine3, yLine4;
    /**
     * Status and type of the order as last copied by showOrderDetail; updateStageViews reads
     * status to decide what to show.
     */
    int status;
    /**
     * Read from the iOrderId extra in onCreate and 0 when that extra is absent; it is sent with
     * every request this class makes.
     */
    private int orderId;
    int orderType;
    CurrentOrder currentOrder = null;
    /**
     * One listener instance is attached to the back, phone, accept, dispatch and finish controls,
     * so it receives clicks from all of them.
     */
    View.OnClickListener clickListener = new CurrentOrderManagerClickListener(this);

    /**
     * Sends the session user id, this order's id, the target status and the staff names to
     * p_api_orderManager. employeeNames may be null, as updateOrderStatus passes. The requested
     * status is also handed to CurrentOrderOperationCallback along with the activity.
     */
    final void submitOrderStatus(int status, String employeeNames)
    {
        Map fieldValues;
        fieldValues = new HashMap();
        // The user id is read from the session at call time, not when the activity opened.
        int userId = UserSessionManager.getInstance().getUserId();
        fieldValues.put("iUserId", userId);
        fieldValues.put("iOrderId", Integer.valueOf(orderId));
        fieldValues.put("iStatus", Integer.valueOf(status));
        fieldValues.put("sEmpNames", employeeNames);
        sendRequestAsUser("p_api_orderManager", fieldValues, CancelOrderParams.create(), new CurrentOrderOperationCallback(
                this, status));
    }

    /**
     * Static entry that takes the activity explicitly and submits a status change with no staff
     * names.
     */
    static void updateOrderStatus(CurrentOrderManagerActivity activity, int status)
    {
        activity.submitOrderStatus(status, null);
    }

    /**
     * Copies the order into the activity fields and views. The title and category line depend on
     * order.type: 25 shows typeName, 1 shows typeSubName, and 2 appends the count, so typeName "A"
     * with count 3 gives "A  x3". Any other type leaves the title and category text unchanged.
     */
    static void showOrderDetail(CurrentOrderManagerActivity activity, CurrentOrder order)
    {
        activity.status = order.status;
        activity.orderType = order.type;
        if (order.type == 25)
        {
            activity.titleText.setText("清洁");
            activity.categoryText.setText(order.typeName);
        } else if (order.type == 2)
        {
            activity.titleText.setText("送水");
            activity.categoryText.setText(new StringBuilder(String.valueOf(order.typeName))
                    .append("  x").append(order.count).toString());
        } else if (order.type == 1)
        {
            activity.titleText.setText("维修");
            activity.categoryText.setText(order.typeSubName);
        }
        // status is assigned above, before this call, because updateStageViews reads the status
        // field rather than the order.
        activity.updateStageViews();
        // A literal "null" string is treated like an empty name, which hides the staff label.
        if (!TextUtils.isEmpty(order.empNames) && !order.empNames.equals("null"))
        {
            activity.staffNameText.setVisibility(View.VISIBLE);
            activity.staffNameText.setText(order.empNames);
        } else
        {
            activity.staffNameText.setVisibility(View.GONE);
        }
        activity.usernameText.setText(order.reqUserName);
        // requestTime is formatted as two-digit year, month and day, followed by 24-hour hour and
        // minute.
        activity.timeText.setText(DateUtils.formatTimestamp(order.requestTime, "yy-MM-dd HH:mm"));
        activity.addressText.setText(order.address);
        // The description block is hidden when reqDesc is null or empty.
        if (!TextUtils.isEmpty(order.reqDesc))
        {
            activity.detailsLayout.setVisibility(View.VISIBLE);
            activity.detailText.setText(order.reqDesc);
        } else
        {
            activity.detailsLayout.setVisibility(View.GONE);
        }
        // Types 1 and 25 show pictures only when the list is non-empty, and type 2 always hides
        // them. Other types leave the picture block as it was.
        switch (order.type)
        {
            case 1:
                if (order.getPicList() != null && order.getPicList().size() > 0)
                {
                    activity.picLayout.setVisibility(View.VISIBLE);
                    activity.showPictures(order.getPicList());
                    break;
                }
                activity.picLayout.setVisibility(View.GONE);
                break;

            case 2:
                activity.picLayout.setVisibility(View.GONE);
                break;

            case 25:
                if (order.getPicList() != null && order.getPicList().size() > 0)
                {
                    activity.picLayout.setVisibility(View.VISIBLE);
                    activity.showPictures(order.getPicList());
                    break;
                }
                activity.picLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        // An estimation of zero or below resets the bar to 0, so -1 shows no stars and an earlier
        // rating does not remain.
        if (order.estimation > 0)
        {
            activity.ratingBar.setRating(order.estimation);
        } else
        {
            activity.ratingBar.setRating(0F);
        }
        // The comment text is replaced only when estimationText is non-empty; otherwise the view
        // keeps what it already held.
        if (!TextUtils.isEmpty(order.estimationText))
        {
            activity.commentText.setText(order.estimationText);
        }
    }

    /**
     * Appends one square thumbnail per picture to picListLayout without removing existing
     * children, so each call adds to what is already there. An image loads only when its path is
     * non-empty, but every thumbnail still gets a click listener carrying the whole list and its
     * own index.
     */
    private void showPictures(List pics)
    {
        // dip2px converts 60dp to pixels for the current screen density, and that size is used for
        // both width and height.
        int pixel = DensityUtils.dip2px(this, 60F);
        for (int i = 0; i < pics.size(); i++)
        {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    pixel, pixel);
            // These margins are raw pixels, not dp.
            layoutParams.setMargins(2, 0, 2, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            picListLayout.addView(imageView);
            if ((!TextUtils.isEmpty(((OrderDetailPicBean) pics.get(i))
                    .getImgPath())))
                ImageLoaderHelper.getInstance().displayImage(
                        ((OrderDetailPicBean) pics.get(i)).getImgPath(),
                        imageView);
            imageView.setOnClickListener(new ImageBrowseClickListener(this, pics, i));
        }
    }

    static void openChoosePerson(CurrentOrderManagerActivity activity, int type)
    {
        // Request code 65 is the value onActivityResult matches to read the chosen staff name;
        // iType carries the type passed in here.
        Intent intent = new Intent(activity, ChoosePersonDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("iType", type);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 65);
    }

    static void sendOrderRefreshBroadcast(CurrentOrderManagerActivity activity)
    {
        // Broadcasts the refresh action with no extras, so any receiver registered for this action
        // string is notified.
        activity.sendBroadcast(new Intent("com.talnoro.wuye.CurrentOrderActivity.action.ORDER_REFRESH"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK)
        {
            String name;
            switch (requestCode)
            {
                case 65:
                    // Expects the picker to return extras holding a name string; missing extras
                    // would throw here.
                    Bundle b = data.getExtras();
                    name = b.getString("name");
                    staffNameText.setVisibility(View.VISIBLE);
                    staffNameText.setText(name);
                    // Submits status 14 with the chosen name shown above, then stops the finish
                    // button from taking clicks.
                    submitOrderStatus(14,
                            name);
                    finishButton.setClickable(false);
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------CurrentOrderManagerActivity------>>");
        setContentView(R.layout.activity_current_order);
        // Defaults to 0 when the extra is absent, and that 0 is still sent in the request below.
        orderId = getIntent().getIntExtra("iOrderId", 0);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(clickListener);
        container = (LinearLayout) findViewById(R.id.ll_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent and then added to the container in order one to four, which
        // fixes their vertical order. All four start hidden until updateStageViews reveals them
        // for a known status.
        stageOneView = inflater.inflate(R.layout.item_order_manage_one, null);
        stageTwoView = inflater.inflate(R.layout.item_order_manage_two, null);
        stageThreeView = inflater.inflate(R.layout.item_order_manage_three,
                null);
        stageFourView = inflater
                .inflate(R.layout.item_order_manage_four, null);
        stageOneView.setVisibility(View.GONE);
        stageTwoView.setVisibility(View.GONE);
        stageThreeView.setVisibility(View.GONE);
        stageFourView.setVisibility(View.GONE);

        //--Initialize the Circle Imageviews; set visibilty to GONE--//
        circle1 = ((ImageView) stageOneView.findViewById(R.id.iv_circle));
        circle2 = ((ImageView) stageTwoView.findViewById(R.id.iv_circle));
        circle3 = ((ImageView) stageThreeView.findViewById(R.id.iv_circle));
        circle4 = ((ImageView) stageFourView.findViewById(R.id.iv_circle));
        // Circles and lines also start hidden, and each status case in updateStageViews sets every
        // one of them explicitly.
        circle1.setVisibility(View.GONE);
        circle2.setVisibility(View.GONE);
        circle3.setVisibility(View.GONE);
        circle4.setVisibility(View.GONE);

        //--Initialize the Vertical Line Views; set visibilty to GONE--//
        yLine1 = stageOneView.findViewById(R.id.v_yline);
        yLine2 = stageTwoView.findViewById(R.id.v_yline);
        yLine3 = stageThreeView.findViewById(R.id.v_yline);
        yLine4 = stageFourView.findViewById(R.id.v_yline);
        yLine1.setVisibility(View.GONE);
        yLine2.setVisibility(View.GONE);
        yLine3.setVisibility(View.GONE);
        yLine4.setVisibility(View.GONE);
        container.addView(stageOneView);
        container.addView(stageTwoView);
        container.addView(stageThreeView);
        container.addView(stageFourView);
        // Order details, the phone button, pictures and the accept button all live in stage one.
        // The dispatch controls are in stage two, the finish controls and staff name in stage
        // three, and the evaluation controls in stage four.
        usernameText = ((TextView) stageOneView.findViewById(R.id.tv_username));
        timeText = ((TextView) stageOneView.findViewById(R.id.tv_time));
        addressText = ((TextView) stageOneView.findViewById(R.id.tv_address));
        phoneButton = (ImageView) stageOneView.findViewById(R.id.iv_phone);
        categoryText = ((TextView) stageOneView.findViewById(R.id.tv_category));
        detailsLayout = (LinearLayout) stageOneView
                .findViewById(R.id.ll_details);
        detailText = ((TextView) stageOneView.findViewById(R.id.tv_detail));
        phoneButton.setOnClickListener(clickListener);
        picLayout = (LinearLayout) stageOneView.findViewById(R.id.ll_pic);
        picListLayout = (LinearLayout) stageOneView
                .findViewById(R.id.ll_piclist);
        acceptButton = ((TextView) stageOneView
                .findViewById(R.id.btn_order_accept));
        dispatchIndicateText = ((TextView) stageTwoView
                .findViewById(R.id.tv_dispatch_indicate));
        dispatchButton = ((TextView) stageTwoView
                .findViewById(R.id.btn_dispatch));
        finishIndicateText = ((TextView) stageThreeView
                .findViewById(R.id.tv_finish_indicate));
        finishButton = (TextView) stageThreeView
                .findViewById(R.id.btn_order_finish);
        staffNameText = ((TextView) stageThreeView.findViewById(R.id.tv_name));
        // Stays hidden until showOrderDetail finds staff names or the picker returns one.
        staffNameText.setVisibility(View.GONE);
        waitEvaluateText = ((TextView) stageFourView
                .findViewById(R.id.tv_wait_evaluate));
        commentLayout = (LinearLayout) stageFourView
                .findViewById(R.id.ll_comment);
        ratingBar = (RatingBar) stageFourView.findViewById(R.id.ratingBar1);
        commentText = ((TextView) stageFourView.findViewById(R.id.tv_comment));
        // The reply goes to CurrentOrderManagerCallback, and every stage stays hidden until the
        // views are updated.
        Map fieldValues = new HashMap();
        int userId = UserSessionManager.getInstance().getUserId();
        fieldValues.put("iUserId", userId);
        fieldValues.put("iOrderId", Integer.valueOf(orderId));
        sendRequestAsUser("p_api_orderAdmin", fieldValues, OrderAdminParams.create(),
                new CurrentOrderManagerCallback(this));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Rebuilds the timeline from status. Each known status shows the stages up to its point, marks
     * one circle as circle_normal and the rest as disabled, and shows the lines between visible
     * stages. Status 26 shows three stages, placing it between 12 and 14 on the timeline. Only 11,
     * 12 and 26 attach clickListener, to accept, dispatch and finish respectively. Unknown
     * statuses change nothing, and listeners set by an earlier call are never removed.
     */
    final void updateStageViews()
    {
        switch (status)
        {
            // Shows only stage one, with the first circle active, no lines and the accept button
            // wired.
            case 11:
                stageOneView.setVisibility(View.VISIBLE);
                stageTwoView.setVisibility(View.GONE);
                stageThreeView.setVisibility(View.GONE);
                stageFourView.setVisibility(View.GONE);

                // --Show part of the Circle Imageviews--//
                circle1.setVisibility(View.VISIBLE);
                circle2.setVisibility(View.GONE);
                circle3.setVisibility(View.GONE);
                circle4.setVisibility(View.GONE);
                circle1.setImageResource(R.drawable.circle_normal);
                circle2.setImageResource(R.drawable.circle_disabled);
                circle3.setImageResource(R.drawable.circle_disabled);
                circle4.setImageResource(R.drawable.circle_disabled);

                // --Hide the Y Line Views--//
                yLine1.setVisibility(View.GONE);
                yLine2.setVisibility(View.GONE);
                yLine3.setVisibility(View.GONE);
                yLine4.setVisibility(View.GONE);

                // --Order Creation Stage Started; set accept button text and listener--//
                acceptButton.setText("受理订单");
                acceptButton.setOnClickListener(clickListener);
                break;

            // Shows stages one and two with the second circle and the first line. The accept
            // button is shown disabled and the dispatch step is highlighted and wired.
            case 12:
                stageOneView.setVisibility(View.VISIBLE);
                stageTwoView.setVisibility(View.VISIBLE);
                stageThreeView.setVisibility(View.GONE);
                stageFourView.setVisibility(View.GONE);

                // --Show part of the Circle Imageviews--//
                circle1.setVisibility(View.VISIBLE);
                circle2.setVisibility(View.VISIBLE);
                circle3.setVisibility(View.GONE);
                circle4.setVisibility(View.GONE);
                circle1.setImageResource(R.drawable.circle_disabled);
                circle2.setImageResource(R.drawable.circle_normal);
                circle3.setImageResource(R.drawable.circle_disabled);
                circle4.setImageResource(R.drawable.circle_disabled);

                // --Show part of the Y Line Views--//
                yLine1.setVisibility(View.VISIBLE);
                yLine2.setVisibility(View.GONE);
                yLine3.setVisibility(View.GONE);
                yLine4.setVisibility(View.GONE);

                // --Dispatching staffs Started; show accept button as disabled
                // on one button--//
                acceptButton.setText("已受理");
                acceptButton.setTextColor(getResources().getColor(
                        R.color.white));
                acceptButton.setBackgroundResource(R.drawable.btn_disabled);

                // --Dispatching staffs Started; highlight the dispatch
                // indicator and make the dispatch button clickable--//
                dispatchIndicateText.setTextColor(getResources().getColor(
                        R.color.white));
                dispatchIndicateText
                        .setBackgroundResource(R.drawable.bg_untreated);
                // Pads 20dp above and below, converted to pixels for this screen, to match the
                // other highlighted headers.
                dispatchIndicateText.setPadding(0,
                        DensityUtils.dip2px(this, 20F), 0,
                        DensityUtils.dip2px(this, 20F));
                dispatchButton.setOnClickListener(clickListener);
                break;

            // Shows all four stages with the last circle active and three lines. Every step's
            // button is shown disabled, and the comment block stays hidden while evaluation is
            // awaited.
            case 14:
                stageOneView.setVisibility(View.VISIBLE);
                stageTwoView.setVisibility(View.VISIBLE);
                stageThreeView.setVisibility(View.VISIBLE);
                stageFourView.setVisibility(View.VISIBLE);

                // --Show part of the Circle Imageviews--//
                circle1.setVisibility(View.VISIBLE);
                circle2.setVisibility(View.VISIBLE);
                circle3.setVisibility(View.VISIBLE);
                circle4.setVisibility(View.VISIBLE);
                circle1.setImageResource(R.drawable.circle_disabled);
                circle2.setImageResource(R.drawable.circle_disabled);
                circle3.setImageResource(R.drawable.circle_disabled);
                circle4.setImageResource(R.drawable.circle_normal);

                // --Show part of the Y Line Views--//
                yLine1.setVisibility(View.VISIBLE);
                yLine2.setVisibility(View.VISIBLE);
                yLine3.setVisibility(View.VISIBLE);
                yLine4.setVisibility(View.GONE);

                // --Order Completed; waiting for the user's evaluation--//
                acceptButton.setText("已受理");
                acceptButton.setTextColor(getResources().getColor(
                        R.color.white));
                acceptButton.setBackgroundResource(R.drawable.btn_disabled);
                dispatchIndicateText.setTextColor(getResources().getColor(
                        R.color.tint_black));
                dispatchIndicateText
                        .setBackgroundColor(getResources().getColor(
                                R.color.white));
                dispatchButton.setText("已派出");
                dispatchButton.setTextColor(getResources().getColor(
                        R.color.white));
                dispatchButton.setBackgroundResource(R.drawable.btn_disabled);
                finishIndicateText.setTextColor(getResources().getColor(
                        R.color.tint_black));
                finishIndicateText.setBackgroundColor(getResources().getColor(
                        R.color.white));
                finishIndicateText.setText("本次服务人员");
                finishButton.setText("已完成");
                finishButton.setTextColor(getResources().getColor(R.color.white));
                finishButton.setBackgroundResource(R.drawable.btn_disabled);
                waitEvaluateText.setText("等待用户评价");
                waitEvaluateText.setTextColor(getResources().getColor(
                        R.color.white));
                waitEvaluateText
                        .setBackgroundResource(R.drawable.bg_untreated);
                waitEvaluateText.setPadding(0,
                        DensityUtils.dip2px(this, 20F), 0,
                        DensityUtils.dip2px(this, 20F));
                // Hidden so that no rating or comment appears before the user has evaluated.
                commentLayout.setVisibility(View.GONE);
                break;

            // Matches status 14 except that the fourth header uses a green background and the
            // comment block, filled by showOrderDetail, is shown.
            case 17:
                stageOneView.setVisibility(View.VISIBLE);
                stageTwoView.setVisibility(View.VISIBLE);
                stageThreeView.setVisibility(View.VISIBLE);
                stageFourView.setVisibility(View.VISIBLE);

                // --Show part of the Circle Imageviews--//
                circle1.setVisibility(View.VISIBLE);
                circle2.setVisibility(View.VISIBLE);
                circle3.setVisibility(View.VISIBLE);
                circle4.setVisibility(View.VISIBLE);
                circle1.setImageResource(R.drawable.circle_disabled);
                circle2.setImageResource(R.drawable.circle_disabled);
                circle3.setImageResource(R.drawable.circle_disabled);
                circle4.setImageResource(R.drawable.circle_normal);

                // --Show part of the Y Line Views--//
                yLine1.setVisibility(View.VISIBLE);
                yLine2.setVisibility(View.VISIBLE);
                yLine3.setVisibility(View.VISIBLE);
                yLine4.setVisibility(View.GONE);

                // --Order Finished; Show accept, dispatch and finished buttons
                // as disabled--//
                acceptButton.setText("已受理");
                acceptButton.setTextColor(getResources().getColor(
                        R.color.white));
                acceptButton.setBackgroundResource(R.drawable.btn_disabled);
                dispatchIndicateText.setTextColor(getResources().getColor(
                        R.color.tint_black));
                dispatchIndicateText
                        .setBackgroundColor(getResources().getColor(
                                R.color.white));
                dispatchButton.setText("已派出");
                dispatchButton.setTextColor(getResources().getColor(
                        R.color.white));
                dispatchButton.setBackgroundResource(R.drawable.btn_disabled);
                finishIndicateText.setTextColor(getResources().getColor(
                        R.color.tint_black));
                finishIndicateText.setBackgroundColor(getResources().getColor(
                        R.color.white));
                finishButton.setText("已完成");
                finishButton.setTextColor(getResources().getColor(R.color.white));
                finishButton.setBackgroundResource(R.drawable.btn_disabled);
                waitEvaluateText.setText("订单评价");
                waitEvaluateText.setTextColor(getResources().getColor(
                        R.color.white));
                waitEvaluateText.setBackgroundColor(getResources().getColor(
                        R.color.bg_green));
                waitEvaluateText.setPadding(0,
                        DensityUtils.dip2px(this, 20F), 0,
                        DensityUtils.dip2px(this, 20F));
                commentLayout.setVisibility(View.VISIBLE);
                break;

            // Shows three stages with the third circle active and two lines. Accept and dispatch
            // are shown disabled, and the finish step is highlighted and wired.
            case 26:
                dispatchIndicateText.setTextColor(getResources().getColor(
                        R.color.tint_black));
                dispatchIndicateText
                        .setBackgroundColor(getResources().getColor(
                                R.color.white));
                stageOneView.setVisibility(View.VISIBLE);
                stageTwoView.setVisibility(View.VISIBLE);
                stageThreeView.setVisibility(View.VISIBLE);
                stageFourView.setVisibility(View.GONE);

                // --Show part of the Circle Imageviews--//
                circle1.setVisibility(View.VISIBLE);
                circle2.setVisibility(View.VISIBLE);
                circle3.setVisibility(View.VISIBLE);
                circle4.setVisibility(View.GONE);
                circle1.setImageResource(R.drawable.circle_disabled);
                circle2.setImageResource(R.drawable.circle_disabled);
                circle3.setImageResource(R.drawable.circle_normal);
                circle4.setImageResource(R.drawable.circle_disabled);

                // --Show part of the Y Line Views--//
                yLine1.setVisibility(View.VISIBLE);
                yLine2.setVisibility(View.VISIBLE);
                yLine3.setVisibility(View.GONE);
                yLine4.setVisibility(View.GONE);

                // --Finish Stage Started; show accept and dispatch buttons as
                // disabled; highlight the finish indicator--//
                acceptButton.setText("已受理");
                acceptButton.setTextColor(getResources().getColor(
                        R.color.white));
                acceptButton.setBackgroundResource(R.drawable.btn_disabled);
                dispatchIndicateText.setTextColor(getResources().getColor(
                        R.color.tint_black));
                dispatchIndicateText
                        .setBackgroundColor(getResources().getColor(
                                R.color.white));
                dispatchButton.setText("已派出");
                dispatchButton.setTextColor(getResources().getColor(
                        R.color.white));
                dispatchButton.setBackgroundResource(R.drawable.btn_disabled);
                finishIndicateText.setTextColor(getResources().getColor(
                        R.color.white));
                finishIndicateText
                        .setBackgroundResource(R.drawable.bg_untreated);
                finishIndicateText.setPadding(0,
                        DensityUtils.dip2px(this, 20F), 0,
                        DensityUtils.dip2px(this, 20F));
                // make the finish button clickable
                finishButton.setOnClickListener(clickListener);
                break;

        }
    }
}
