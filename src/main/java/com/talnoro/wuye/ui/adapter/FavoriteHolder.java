/*
 * Caches the image, name, rating bar, praise icon and praise count of one favorite row;
 * PraiseCallback writes to the praise views after a request returns.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class FavoriteHolder {

	final FavoriteAdapter adapter;

	ImageView image;

	TextView name;
	RatingBar ratingBar;

	ImageView praiseIcon;
	TextView praiseCount;

	FavoriteHolder(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}

}
