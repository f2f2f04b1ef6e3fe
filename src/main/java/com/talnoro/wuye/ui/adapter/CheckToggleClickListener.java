/*
 * Row click handler for the checkable list. It flips the person's checked flag and swaps the
 * holder's icon right away, without notifying the adapter. getSelectedNames later reads the same
 * flag from the bean.
 */
package com.talnoro.wuye.ui.adapter;

import android.view.View;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.PropertyPersonBean;

final class CheckToggleClickListener implements View.OnClickListener {
    final CheckableListAdapter adapter;
    private final PropertyPersonBean item;
    private final CheckableViewHolder holder;

    CheckToggleClickListener(CheckableListAdapter adapter, PropertyPersonBean item,
                             CheckableViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The bean is the source of truth, so a later rebind of this row shows the same state.
        item.checked = (!item.checked);
        if (item.checked) {
            holder.checkView.setImageResource(R.drawable.icon_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.icon_uncheck);
        }
    }
}
