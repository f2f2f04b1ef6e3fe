/*
 * Marks the floor at a fixed row position as the selection by storing its floorId in the adapter,
 * then redraws every row against the new id.
 */
package com.talnoro.wuye.ui.adapter;

import android.view.View;

import com.talnoro.wuye.model.CompanyFloorDoorResult;

final class GroundItemClickListener implements View.OnClickListener {

	final GroundSelectAdapter adapter;

	private final int position;

	GroundItemClickListener(GroundSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		// The item is read at click time from the adapter's current list.
		CompanyFloorDoorResult floor =(CompanyFloorDoorResult) adapter.getItem(position);
		adapter.selectedId = floor.floorId;
		adapter.notifyDataSetChanged();
	}

}
