/*
 * Data holder for one address of company, building, floor and room, each kept both as a display
 * name and as a numeric id.
 */
package com.talnoro.wuye.model;

public final class DefaultAddress extends SerializableBean {
	public String company;
	public String building;
	public String floor;
	public String room;
	public int companyId;
	public int buildingId;
	public int floorId;
	public int roomId;

	@Override
	public final String toString() {
		return "DefaultAddressBean [sCompany=" + company + ", sBuilding="
				+ building + ", sFloor=" + floor + ", sRoom=" + room
				+ ", iCompany=" + companyId + ", iBuilding=" + buildingId
				+ ", iFloor=" + floorId + ", iRoom=" + roomId + "]";
	}
}
