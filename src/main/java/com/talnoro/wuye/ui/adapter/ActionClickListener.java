/*
 * Click handler for a visitor-order row that picks its action from the adapter's type: 0 opens the
 * delete dialog for the item, 1 releases the visitor through the row's holder, and any other value
 * does nothing.
 */
package com.talnoro.wuye.ui.adapter;

import android.view.View;

import com.talnoro.wuye.model.VisitorOrder;

final class ActionClickListener implements View.OnClickListener {
    final VisitorOrderAdapter adapter;
    private final VisitorOrder item;
    private final OrderViewHolder holder;

    ActionClickListener(VisitorOrderAdapter adapter, VisitorOrder item,
                        OrderViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The type is read on each click rather than when the listener is built, so a later change
        // to adapter.type also changes what existing listeners do.
        switch (adapter.type) {
            case 0:
                VisitorOrderAdapter.showDeleteDialog(adapter, item);
                break;
            case 1:
                VisitorOrderAdapter.releaseVisitor(adapter, item, holder);
                break;
            default:
                break;
        }
    }
}
