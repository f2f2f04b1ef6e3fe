/*
 * Shared item record reused by several response parsers, each filling only the keys its response
 * has, so unset fields keep 0, false or null. toString labels fields with their JSON key names,
 * selected as select and state as flag.
 */
package com.talnoro.wuye.model;

public final class Commodity extends SerializableBean {
	public int cartId;
	public int overdue;
	public int goodsId;
	public String name;
	public String typeName;
	public String checkNo;
	public String imagePath;
	public double price;
	public int count;
	public int menuId;
	public int type;
	/**
	 * Line total as sent by the server, kept separate from the unit price.
	 */
	public double priceSum;
	public boolean selected;
	public int countMsg;
	public int priceMsg;
	public int sell;
	/**
	 * The time fields are longs, and parsers use optLong, so a missing value is 0.
	 */
	public long overdueTime;
	public long successTime;
	public String code;
	public long estimationTime;
	public int estimationCode;
	public String estimationText;
	public int state;
	public String message;
	public long createTime;
	public long updateTime;
	public int goodsStatus;

	@Override
	public final String toString() {
		return "CommodityBean [iCartId=" + cartId + ", iOverdue=" + overdue
				+ ", iGoodsId=" + goodsId + ", sName=" + name + ", sTypeName="
				+ typeName + ", sCheckNo=" + checkNo + ", sImgPath="
				+ imagePath + ", dPrice=" + price + ", iCount=" + count
				+ ", iMenuId=" + menuId + ", iType=" + type + ", dPriceSum="
				+ priceSum + ", select=" + selected + ", iCountMsg="
				+ countMsg + ", iPriceMsg=" + priceMsg + ", iSell=" + sell
				+ ", dtOverdue=" + overdueTime + ", dtSuccess=" + successTime
				+ ", sCode=" + code + ", dtEstimation=" + estimationTime
				+ ", iEstimation=" + estimationCode + ", sEstimation="
				+ estimationText + ", flag=" + state + ", msg=" + message + "]";
	}
}
