/*
 * Caches the selection bar and text of one option row, tagged on the row view.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionViewHolder{
	
    ImageView selectBar;
    TextView content;
    final OptionListAdapter owner;

    OptionViewHolder(OptionListAdapter adapter){
        owner = adapter;
    }
}
