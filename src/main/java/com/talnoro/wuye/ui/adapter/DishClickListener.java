/*
 * Opens CleanVegetableDetailActivity for one dish when its row is tapped, passing the dish's menu
 * id and name as extras.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.ui.activity.CleanVegetableDetailActivity;

final class DishClickListener implements View.OnClickListener {

	final DishesAdapter adapter;

	private final DishesDetail dish;

	DishClickListener(DishesAdapter adapter, DishesDetail dish) {
		this.adapter = adapter;
		this.dish = dish;
	}

	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, CleanVegetableDetailActivity.class);
		intent.putExtra("iMenuId", dish.menuId);
		// The shelf id is fixed at 0 and from at 1 for every launch from this list; how they are
		// read is up to the detail screen.
		intent.putExtra("iShelfId",0);
		intent.putExtra("from", 1);
		intent.putExtra("sName", dish.name);
		adapter.context.startActivity(intent);
	}

}
