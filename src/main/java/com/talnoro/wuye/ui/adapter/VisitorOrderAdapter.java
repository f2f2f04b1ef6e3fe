/*
 * Backs a ListView of VisitorOrder rows in one of two modes chosen by type. Type 0 hides the
 * visited-user block and turns the status view into a cancel button at status 11. Type 1 shows
 * that block and turns the status view into a release button at status 11. getView binds the texts
 * and attaches an ActionClickListener only where an action exists. The static helpers build the
 * delete confirmation dialog and send cancel or release requests through the host
 * VisitorOrderListActivity, whose callbacks are handed the adapter, the order and either the
 * dialog or the row holder. removeVisitor and the list setters change the data and call
 * notifyDataSetChanged so the ListView rebinds.
 */
package com.talnoro.wuye.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.VisitorOrder;
import com.talnoro.wuye.model.parser.OrderResultParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.activity.VisitorOrderListActivity;
import com.talnoro.wuye.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for visitor orders.
 */
public final class VisitorOrderAdapter extends BaseAdapter
{
	private LayoutInflater inflater; // Layout generator
    /**
     * Replaced by the caller's list in setVisitors when non-empty, so removeVisitor and
     * addVisitors then act on that same list.
     */
    private List visitors = null;
    /**
     * Package-visible so the listeners and static helpers can reach it; cancelOrder and
     * releaseVisitor cast it to VisitorOrderListActivity.
     */
    Context context;
    /**
     * Read by getView's switch; any value other than 0 or 1 binds no status, visited-user or
     * remark views.
     */
    int type;


	/**
	 * Leaves the list, inflater and context null; the two-argument constructor prepares them.
	 */
	public VisitorOrderAdapter() {
        super();
    }


	/**
	 * @param context Context
	 * @param type    list type
	 */
	public VisitorOrderAdapter(Context context, int type)
	{
		visitors = new ArrayList();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.type = type;
	}


	/**
	 * Handle Click action.
	 *
	 * @param vo     visitor order
	 * @param holder view holder of the row
	 */
	private void bindActionListener(VisitorOrder vo, OrderViewHolder holder)
	{
		// Bound only in states that offer an action; getView clears the listener first, so rows
		// without one keep none from a recycled view.
		holder.statusView.setOnClickListener(new ActionClickListener(this, vo,holder));
	}


	/**
	 * Shows the dialog asking to confirm deleting the order.
	 */
	static void showDeleteDialog(VisitorOrderAdapter adapter, VisitorOrder order)
	{
		// Inflated with no parent, so the layout can be handed to the dialog's window below.
		View view = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_user_define, null);
		TextView contentText = (TextView) view.findViewById(R.id.tv_content);
		TextView leftText = (TextView) view.findViewById(R.id.tv_left);
		TextView rightText = (TextView) view.findViewById(R.id.tv_right);
		contentText.setText("\u786e\u8ba4\u5220\u9664\u8ba2\u5355?");
		leftText.setText("\u53d6\u6d88");
		rightText.setText("\u786e\u5b9a");
		leftText.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
		leftText.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));
		rightText.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
		rightText.setTextColor(adapter.context.getResources().getColor(R.color.font_hint));
		// Shown before the content is set, because AlertDialog installs its default content while
		// showing, and a view set earlier would be replaced.
		AlertDialog dialog = new AlertDialog.Builder(adapter.context).create();
		dialog.show();
		// Clear FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM on the dialog window
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// With the focus flags cleared just above, the custom view set here can take focus and
		// input.
		dialog.getWindow().setContentView(view);
		// Both listeners receive the two buttons and the dialog; only the right one also receives
		// the order.
		leftText.setOnClickListener(new DeleteDialogLeftListener(adapter, leftText, rightText, dialog));
		rightText.setOnClickListener(new DeleteDialogRightListener(adapter, leftText, rightText, order, dialog));
	}


	/**
	 * Requests cancelling the order.
	 */
	static void cancelOrder(VisitorOrderAdapter adapter, VisitorOrder order, AlertDialog dialog)
	{
		// The keys are the parameter names sent to the server. sendRequestAsUser belongs to the host, so
		// context must be a VisitorOrderListActivity.
		Map map = new HashMap<>();
		// The user id is read from the session singleton at call time, not from the order.
		map.put("iUserId", UserSessionManager.getInstance().getUserId());
		map.put("iOrderId", order.id);
		((VisitorOrderListActivity) adapter.context)
			.sendRequestAsUser("p_api_orderCancle", map, OrderResultParser.getInstance(), new CancelVisitorOrderCallback(adapter, dialog, order));
	}


	/**
	 * Requests setting the order to status 12 (released).
	 */
	static void releaseVisitor(VisitorOrderAdapter adapter, VisitorOrder order, OrderViewHolder holder)
	{
		// Unlike cancelOrder, the callback here receives the row holder rather than a dialog.
		Map map = new HashMap<>();
		map.put("iUserId", UserSessionManager.getInstance().getUserId());
		map.put("iOrderId", order.id);
		// Status 12 is the value getView shows as released in both modes.
		map.put("iStatus", 12);
		((VisitorOrderListActivity) adapter.context)
			.sendRequestAsUser("p_api_orderManager", map, OrderResultParser.getInstance(), new OrderStatusCallback(adapter, holder, order));
	}


	/**
	 * List.remove(Object) drops the first element equal to order; if none matches, the list is
	 * unchanged but the view still refreshes.
	 */
	public final void removeVisitor(VisitorOrder order)
	{
		visitors.remove(order);
		notifyDataSetChanged();
	}


	/**
	 * Appends to the held list, which after a non-empty setVisitors is the caller's own list.
	 */
	public final void addVisitors(List lst)
	{
		visitors.addAll(lst);
		notifyDataSetChanged();
	}


	/**
	 * Null or empty clears the held list in place; a non-empty list is stored by reference.
	 */
	public final void setVisitors(List lst)
	{
		if ((lst == null) || (lst.size() == 0))
		{
			visitors.clear();
			notifyDataSetChanged();
			return;
		}

		visitors = lst;
		notifyDataSetChanged();
	}


	@Override
	public final int getCount()
	{
		return visitors.size();
	}


	@Override
	public final Object getItem(int position)
	{
		return visitors.get(position);
	}


	@Override
	public final long getItemId(int position)
	{
		// Ids are the positions themselves.
		return position;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		VisitorOrder visitor = (VisitorOrder) visitors.get(position);
		OrderViewHolder holder;
		// Only a new row inflates item_visitor_list and looks up its views; recycled rows return
		// the tagged OrderViewHolder.
		if (convertView == null)
		{
			holder = new OrderViewHolder(this);
            convertView = inflater.inflate(R.layout.item_visitor_list, null);

			holder.visitTimeView = ((TextView) convertView.findViewById(R.id.tv_visit_time));
			holder.carNoView = ((TextView) convertView.findViewById(R.id.tv_car_no));
			holder.statusView = ((TextView) convertView.findViewById(R.id.tv_fangxing));

			holder.container = ((RelativeLayout) convertView.findViewById(R.id.ll_user_info));
			holder.userNameView = ((TextView) convertView.findViewById(R.id.tv_user_name));
			holder.userPhoneView = ((TextView) convertView.findViewById(R.id.tv_user_phone));

			holder.remarkView = ((TextView) convertView.findViewById(R.id.tv_user_detail));

			holder.titleView = ((TextView) convertView.findViewById(R.id.tv_visitor_name));
			holder.subtitleView = ((TextView) convertView.findViewById(R.id.tv_visitor_phone));
			holder.imageView = ((ImageView) convertView.findViewById(R.id.iv_phone_call));
			holder.divider = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}
		else
		{
			holder = (OrderViewHolder) convertView.getTag();
		}


		holder.titleView.setText(visitor.visitName);
		holder.subtitleView.setText(visitor.visitMobile);

		holder.visitTimeView.setText(DateUtils.formatTimestamp(visitor.visitTime,
			"MM-dd HH:mm"));
		// A car number is optional; without one, its view is removed from the layout rather than
		// left blank.
		if (!TextUtils.isEmpty(visitor.visitCar))
		{
			holder.carNoView.setVisibility(View.VISIBLE);
			holder.carNoView.setText(visitor.visitCar);
		}
		else
		{
			holder.carNoView.setVisibility(View.GONE);
		}


		// Reset first because a recycled row may carry the previous order's action listener; only
		// the status-11 branches bind a new one.
		holder.statusView.setOnClickListener(null);
		switch (type) {
            case 0: {
                // In this mode, 12 and above count as released, so 13 shows as released here,
                // while type 1 gives 13 its own text.
                if (visitor.status >= 12) {
                    // Released
                    holder.statusView.setText("\u5df2\u653e\u884c");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.bg_green));
                    holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else if (visitor.status == 11) {
                    // Still reserved: the status view becomes a cancel button
                    holder.statusView.setText("\u53d6\u6d88");
                    holder.statusView.setBackgroundResource(R.drawable.btn_white_green_sel);
                    bindActionListener(visitor, holder);
                }
                // This mode never shows the visited-user block.
                holder.container.setVisibility(View.GONE);

                // Show remark
                if (!TextUtils.isEmpty(visitor.reqDes)) {
                    // The divider and the remark are shown or hidden together, depending only on
                    // whether a remark exists.
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.remarkView.setVisibility(View.VISIBLE);
                    holder.remarkView.setText("\u5907\u6ce8\uff1a" + visitor.reqDes);
                } else {
                    holder.divider.setVisibility(View.GONE);
                    holder.remarkView.setVisibility(View.GONE);
                }
                break;
            }
            case 1:
                // Only status 11 gets an action here; 12 and 13 get fixed texts, and any other
                // value changes nothing on the status view.
                if (visitor.status == 11) {
                    // Still reserved: the status view becomes a release button
                    holder.statusView.setText("\u653e\u884c");
                    holder.statusView.setBackgroundResource(R.drawable.btn_white_green_sel);
                    bindActionListener(visitor, holder);
                } else if (visitor.status == 12) {
                    // Released
                    holder.statusView.setText("\u5df2\u653e\u884c");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.bg_green));
                    holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else if (visitor.status == 13) {
                    // Expired
                    holder.statusView.setText("\u5df2\u8fc7\u671f");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.font_hint));
                    holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

                // Display the visited user's information
                if (!TextUtils.isEmpty(visitor.reqUserName) || !TextUtils.isEmpty(visitor.reqMobile)) {
                    holder.container.setVisibility(View.VISIBLE);

                    holder.userNameView.setText(visitor.reqUserName + " (被访者) ");
                    holder.userPhoneView.setText(visitor.reqMobile);
                } else {
                    holder.container.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(visitor.reqDes)) {
                    holder.remarkView.setVisibility(View.VISIBLE);
                    holder.remarkView.setText("\u5907\u6ce8\uff1a" + visitor.reqDes);
                } else {
                    holder.remarkView.setVisibility(View.GONE);
                }
                break;
        }

		// Call
		holder.imageView.setOnClickListener(new DialPhoneClickListener(this, visitor));

		return convertView;
	}
}
