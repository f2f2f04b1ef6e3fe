/*
 * Groups three TextView and two ImageView references of one item with the BulletinAdapter given at
 * construction; the view fields start null and are assigned from outside.
 */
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
	final BulletinAdapter adapter;
	TextView              titleView;
	TextView              timeView;
	TextView              contentView;

	ImageView imageView;
	ImageView unreadIcon;


	BulletinViewHolder(BulletinAdapter adapter)
	{
		this.adapter = adapter;
	}
}
