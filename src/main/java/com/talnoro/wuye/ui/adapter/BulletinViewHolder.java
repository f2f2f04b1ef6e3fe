package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for an item.
 *
 * @see BulletinAdapter
 */
final class BulletinViewHolder
{
	/**
	 * Cached view references for one BulletinAdapter row. The adapter reference is only stored.
	 */
	final BulletinAdapter adapter;
	TextView              textTop;
	TextView              textMiddle;
	TextView              textBottom;

	ImageView imageLeft;
	ImageView imageRight;


	BulletinViewHolder(BulletinAdapter adapter)
	{
		this.adapter = adapter;
	}
}
