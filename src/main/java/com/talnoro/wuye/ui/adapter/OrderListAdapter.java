/*
 * Binds OrderListDetailBean orders to recycled rows of an order list, showing type, request time,
 * address and a colored status. The mode fixed at construction decides whether the requesting
 * user's name row is shown, and orders of type 2 also show a water count. Each bind attaches a
 * fresh OrderListItemClickListener to the status area. That listener reads the adapter's mode and
 * context to open the matching detail screen. The list is filled through setItems and appendItems,
 * each followed by a redraw.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.OrderListDetailBean;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class OrderListAdapter extends BaseAdapter {

    /**
     * Leaves the list, inflater and context unset; the two-argument constructor prepares them.
     */
    public OrderListAdapter(){
    	items = null;
    }

    public void appendItems(List appendedList)
    {
        items.addAll(appendedList);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input clears the list in place; otherwise the caller's list becomes the
     * backing list and receives later appended items.
     */
    public void setItems(List items)
    {
    	if(items==null || items.size()==0){
    		this.items.clear();
    		notifyDataSetChanged();
    	}else{
            this.items = items;
            notifyDataSetChanged();
    	}
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public android.view.View getView(int position, View convertView, ViewGroup parent)
    {
    	OrderListViewHolder holder;
        OrderListDetailBean orderBean = (OrderListDetailBean)items.get(position);

        // The user and water rows start hidden on a new row; the bind code below then shows them
        // when the mode or order type calls for it.
        if (convertView == null)
        {
        	holder = new OrderListViewHolder(this);
            convertView = inflater.inflate(R.layout.item_order_list_clean_water, null);
            holder.typeName = (TextView)convertView.findViewById(R.id.tv_type_name);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.address = (TextView)convertView.findViewById(R.id.tv_address);
            holder.state = (TextView)convertView.findViewById(R.id.tv_state);
            holder.stateLayout = (LinearLayout)convertView.findViewById(R.id.ll_state);
            holder.reminderIcon = (ImageView)convertView.findViewById(R.id.iv_reminder);
            holder.userLayout = (LinearLayout)convertView.findViewById(R.id.ll_username);
            holder.waterLayout = (LinearLayout)convertView.findViewById(R.id.ll_water_num);
            holder.userLayout.setVisibility(View.GONE);
            holder.waterLayout.setVisibility(View.GONE);
            holder.userName = (TextView)convertView.findViewById(R.id.tv_user_name);
            holder.waterNum = (TextView)convertView.findViewById(R.id.tv_water_num);
            convertView.setTag(holder);
        } else
        {
        	holder = (OrderListViewHolder)convertView.getTag();
        }
       //1 是  其他否
        if(orderBean.urge==1){
        	holder.reminderIcon.setVisibility(View.VISIBLE);
        	
        }else{
        	holder.reminderIcon.setVisibility(View.GONE);
        }
        //根据订单类型界面项目的显示隐藏
        switch (mode) {
		case 0: //保洁送水
			holder.userLayout.setVisibility(View.GONE);
			break;
		case 1: //物业管理人员
			holder.userLayout.setVisibility(View.VISIBLE);
			holder.userName.setText(orderBean.reqUserName);
			break;
		}
        //送水数量特殊处理
        if(orderBean.type==2){
        	holder.waterLayout.setVisibility(View.VISIBLE);
        	holder.waterNum.setText(String.valueOf(orderBean.count));
        }else{
        	holder.waterLayout.setVisibility(View.GONE);
        }
        holder.typeName.setText(orderBean.getTypeName());
        holder.time.setText(DateUtils.formatTimestamp(orderBean.getRequestTime(), "yyyy-MM-dd HH:mm"));
        holder.address.setText(orderBean.getAddress());
        holder.state.setText(orderBean.getStatusName());

        Logger.logInfoWithTag("OrderListAdapter", "---->>订单状态:"+orderBean.getStatus());
        // The status picks the text color resource: 11 bg_red_black, 12 and 26 bg_blue, 14 and 17
        // bg_green, 16 font_hint. Any other status sets no color, keeping the one the view already
        // has.
        switch (orderBean.getStatus()){
        	case 11://紧急提醒
        		holder.state.setTextColor(context.getResources().getColor(R.color.bg_red_black));
        		break;
        	case 12: //新创建的订单
        	case 26: //已超时订单,按待处理订单显示
        		holder.state.setTextColor(context.getResources().getColor(R.color.bg_blue));
        		break;
        	case 14: //已完成订单
        	case 17: //已评价订单,按已完成订单显示
        		holder.state.setTextColor(context.getResources().getColor(R.color.bg_green));
        		break;
        	case 16://已取消订单
        		holder.state.setTextColor(context.getResources().getColor(R.color.font_hint));
        		break;
        }
        // A new listener is made on every bind, so a recycled row always opens the order it now
        // shows.
        holder.stateLayout.setOnClickListener(new OrderListItemClickListener(this,orderBean));
        return convertView;
    }

    private List items;
    private LayoutInflater inflater;
    
    Context context;
    /**
     * Set once at construction; read by OrderListItemClickListener to choose the target screen.
     */
    int mode;//判断当前页面订单种类 0:普通用户 1：后台管理人员

    /**
     * Creates the backing list and the inflater from the context; the context is also used for
     * colors and by the click listener to start screens.
     */
    public OrderListAdapter(Context context,int mode){
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mode = mode;
    }
}
