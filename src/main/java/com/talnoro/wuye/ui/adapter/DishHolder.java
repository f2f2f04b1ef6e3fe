/*
 * Caches the image and name views of one dish row, set once when DishesAdapter inflates it.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DishHolder {

	final DishesAdapter adapter;

	ImageView image;

	TextView name;

	DishHolder(DishesAdapter adapter) {
		this.adapter = adapter;
	}

}
