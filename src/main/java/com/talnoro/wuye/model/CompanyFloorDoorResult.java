/*
 * Data holder for one floor or door node, identified by floorId and linked to its parent by
 * parentId. toString prints every field except checked.
 */
package com.talnoro.wuye.model;

public final class CompanyFloorDoorResult extends SerializableBean {
	public int floorId;
	public int type;
	public String name;
	public int parentId;
	public int parent;
	public int companyId;
	public int userId;
	public int defaultFlag;
	public boolean checked;

	public final int getFloorId() {
		return floorId;
	}

	public final String getName() {
		return name;
	}

	@Override
	public final String toString() {
		return "CompanyFloorDoorResultBean [iId=" + floorId + ", iType=" + type
				+ ", sName=" + name + ", iParentId=" + parentId + ", isParent="
				+ parent + ", iCompany=" + companyId + ", iUserId=" + userId
				+ ", iDefault=" + defaultFlag + "]";
	}
}
