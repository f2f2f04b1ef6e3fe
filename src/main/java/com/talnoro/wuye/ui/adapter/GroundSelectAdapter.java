/*
 * Presents floors as a single-choice list. setItems supplies CompanyFloorDoorResult entries,
 * getView draws each with a checked or unchecked icon by comparing its floorId with selectedId,
 * and GroundItemClickListener changes selectedId and redraws. The first time a row whose floorId
 * equals the session's company id is bound, that row becomes selected; after that the preset does
 * not run again. getSelectedItem maps selectedId back to an entry of the current list.
 */
package com.talnoro.wuye.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.CompanyFloorDoorResult;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class GroundSelectAdapter extends BaseAdapter {

	/**
	 * context object
	 */
	private Context context;
	/**
	 * locations data
	 */
	private List items = null;
	/**
	 * layout inflater
	 */
	private LayoutInflater inflater;

	/**
	 * A value of -1 means nothing is selected, and getSelectedItem then returns null.
	 */
	int selectedId = -1;
	
	/**
	 * Cleared once the session company's floor is first bound, so a later click is not overridden
	 * when that row is redrawn.
	 */
	boolean needsInitialSelect=true;

	/**
	 * Instantiates a new list adapter.
	 */
	public GroundSelectAdapter() {
	}

	public GroundSelectAdapter(Context context) {
		this.context = context;
		items = new ArrayList();
		inflater = LayoutInflater.from(context);
		needsInitialSelect=true;
	}

	/**
	 * Scans the whole list and returns the last entry whose floorId matches, or null if no entry
	 * matches or no id is set.
	 */
	public final CompanyFloorDoorResult getSelectedItem() {
		if (selectedId != -1) {
			CompanyFloorDoorResult selectedFloor = null;
			for (CompanyFloorDoorResult floor : (List<CompanyFloorDoorResult>) items) {
				if (floor.floorId == selectedId) {
					selectedFloor = floor;
				}
			}
			return selectedFloor;
		}

		return null;
	}

	public final void setItems(List items) {

		if (items == null || items.size() == 0) {
			this.items.clear();
			notifyDataSetChanged();
			return;
		}
		// Clears the old list before swapping it out, unless the caller passes the list already
		// held.
		if (this.items != items) {
			this.items.clear();
		}
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int idx) {
		return items.get(idx);
	}

	@Override
	public final long getItemId(int idx) {
		return idx;
	}

	@Override
	public final View getView(int idx, View view, ViewGroup parent) {
		GroundHolder holder;
		if (view == null) {
			holder = new GroundHolder(this);
			view = inflater.inflate(R.layout.item_ground_select, null);
			holder.icon = (ImageView) view.findViewById(R.id.iv_sel);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(holder);
		} else {
			holder = (GroundHolder) view.getTag();
		}

		CompanyFloorDoorResult floor = (CompanyFloorDoorResult) items.get(idx);

		holder.name.setText(floor.name);
		// This runs inside getView, so the preset happens only once the matching row is actually
		// bound on screen.
		if(floor.floorId==UserSessionManager.getInstance().getCompanyId()&&needsInitialSelect){
			selectedId=floor.floorId;	
			needsInitialSelect=false;
		}
		// Every row with the selected floorId shows the checked icon, and every other row shows
		// the unchecked one.
		if (this.selectedId == floor.floorId) {
			holder.icon.setImageResource(R.drawable.icon_check_circle_selected);
		} else {
			holder.icon.setImageResource(R.drawable.icon_check_circle_normal);
		}
		/**
		 * set listener
		 */
		view.setOnClickListener(new GroundItemClickListener(this, idx));

		Logger.logInfo("----tempId---->>" + selectedId);
		return view;
	}

}
