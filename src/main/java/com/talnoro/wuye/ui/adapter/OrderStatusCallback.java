/*
 * Request callback for releasing a visitor. On a reply whose flag is positive, it shows a success
 * toast, restyles the row's status view as released in green on white, and sets the item's status
 * to 12. Otherwise it shows a failure toast and leaves the row untouched. The adapter's context is
 * cast to VisitorOrderListActivity for every toast, so the adapter must be built with that
 * activity.
 */
package com.talnoro.wuye.ui.adapter;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.BaseResponseBean;
import com.talnoro.wuye.model.VisitorOrder;
import com.talnoro.wuye.ui.activity.VisitorOrderListActivity;

final class OrderStatusCallback implements RequestCallback {
    final VisitorOrderAdapter adapter;
    private final OrderViewHolder holder;
    private final VisitorOrder item;
    /**
     * Always 12, set by the constructor, and written to item.status only on success.
     */
    private final int statusCode;

    OrderStatusCallback(VisitorOrderAdapter adapter, OrderViewHolder holder, VisitorOrder item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        // 放行后的状态值
        this.statusCode = 12;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        BaseResponseBean data = (BaseResponseBean) response.getBody();
        // A flag of zero or below, or no body, counts as failure even when the request itself
        // succeeded.
        if (data != null && data.getFlag() > 0) {
            ((VisitorOrderListActivity) adapter.context).showToast("操作成功");

            // The row is restyled directly rather than through notifyDataSetChanged.
            holder.statusView.setText("已放行");
            holder.statusView.setTextColor(adapter.context.getResources().getColor(R.color.bg_green));
            holder.statusView.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));

            // Setting the status keeps the model in line with what the row now shows.
            item.status = statusCode;
        } else {
            ((VisitorOrderListActivity) adapter.context).showToast("操作失败，请稍候重试");
        }
    }

    @Override
    public final void onFailure(Status status) {
        ((VisitorOrderListActivity) adapter.context).showToast("操作失败,请稍后再试" + status.message);
    }
}
