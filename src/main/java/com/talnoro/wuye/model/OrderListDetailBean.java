/*
 * One record row from a list response, filled field by field by OrderListBean.parseList. toString
 * leaves out urge, count, reqDes and reqUserName.
 */
package com.talnoro.wuye.model;

public final class OrderListDetailBean extends SerializableBean {
	public int id;
	public int type, typeSub,status,urge,count;
	/**
	 * Holds the dtRequest value as read by optLong, which is 0 when the key is missing.
	 */
	public long requestTime;
	public String typeName, typeSubName, statusName, address,reqDes,reqUserName;
	
	public final int getId() {
		return id;
	}


	public final String getTypeName() {
		return typeName;
	}


	public final String getTypeSubName() {
		return typeSubName;
	}

	public final String getStatusName() {
		return statusName;
	}

	public final long getRequestTime() {
		return requestTime;
	}

	public final String getAddress() {
		return address;
	}

	public final int getStatus(){
		return status;
	}

	@Override
	public final String toString() {
		return "OrderListDetailBean [iId=" + id + ", iType=" + type + ", sTypeName=" + typeName
				+ ", iTypeSub=" + typeSub + ", sTypeSubName=" + typeSubName 
				 + ", sStatusName="
				+ statusName + ", dtRequest=" + requestTime + ", sAddress=" + address + ", iStatus="+status+"]";
	}
}
