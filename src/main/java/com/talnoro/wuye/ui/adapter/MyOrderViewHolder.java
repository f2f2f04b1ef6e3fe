package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for {@link MyOrderAdapter}.
 */
final class MyOrderViewHolder
{
	/**
	 * Cached view references for one order row. The adapter reads it back from the view
	 * tag.
	 */
	final MyOrderAdapter adapter;
	TextView categoryText;
	TextView stateText;

	LinearLayout seeMoreContainer;
	TextView seeMoreText;
	ImageView arrowImage;

	LinearLayout goodsContainer;

	TextView goodsNumText;
	TextView priceText;
	RelativeLayout codeContainer;
	TextView codeText;
	TextView timeText;
	TextView detailText;
	TextView commentText;


	MyOrderViewHolder(MyOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
