/*
 * One picture record, filled field by field by RepairOrderDetailBean's parsers from each table0
 * row (iImgId, iOrderId, dtInsert, sImgPath).
 */
package com.talnoro.wuye.model;

public final class OrderDetailPicBean extends SerializableBean {
	public int imgId;
	public int orderId;
	public long insertTime;
	public String imgPath;
	
	public final String getImgPath() {
		return imgPath;
	}
	
	@Override
	public final String toString() {
		return "OrderDetailPicBean [iImgId=" + imgId + ", iOrderId=" + orderId
				+ ", dtInsert=" + insertTime + ", sImgPath=" + imgPath + "]";
	}

	
}
