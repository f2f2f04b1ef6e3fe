/*
 * Per-row holder for CheckableListAdapter. The toggle listener writes to its checkView directly on
 * click.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CheckableViewHolder {
    final CheckableListAdapter adapter;
    TextView nameView;
    ImageView checkView;

    CheckableViewHolder(CheckableListAdapter adapter) {
        this.adapter = adapter;
    }
}
