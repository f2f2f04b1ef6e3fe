/*
 * Parses a floor and door list response. parseFloorDoors builds a new bean, calls
 * BaseResponseBean.fillFields, and maps each table0 row's id, type, name, parent id and isParent
 * into floorDoors. Empty input or malformed JSON returns null.
 */
package com.talnoro.wuye.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompanyFloorDoor extends BaseResponseBean {
	public List floorDoors;
	/**
	 * Starts empty, and parseFloorDoors never adds to it.
	 */
	public List groundFloors;

	public CompanyFloorDoor() {
		this.floorDoors = new ArrayList<CompanyFloorDoorResult>();
		this.groundFloors = new ArrayList<CompanyFloorDoorResult>();
	}

	public static CompanyFloorDoor parseFloorDoors(String input) {
		CompanyFloorDoor bean = null;
		if (!TextUtils.isEmpty(input)) {
			try {
				JSONObject json = new JSONObject(input);
				bean = new CompanyFloorDoor();
				BaseResponseBean.fillFields(bean, json);
				JSONArray jarray = json.optJSONArray("table0");
				if (null != jarray && jarray.length() > 0) {
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject obj = jarray.optJSONObject(i);
						CompanyFloorDoorResult cfBean = new CompanyFloorDoorResult();
						cfBean.floorId = obj.optInt("iId");
						cfBean.type = obj.optInt("iType");
						cfBean.name = obj.optString("sName");
						cfBean.parentId = obj.optInt("iParentId");
						// isParent is kept as an int, not a boolean, and a missing key gives 0.
						cfBean.parent = obj.optInt("isParent");
						bean.floorDoors.add(cfBean);
					}
				}
				return bean;
			} catch (JSONException e) {
				e.printStackTrace();
				bean = null;
			}
		}
		return bean;
	}

	@Override
	public final String toString() {
		return "CompanyFloorDoorBean [list=" + floorDoors + ", groundList="
				+ groundFloors + "]";
	}
}
