/*
 * One phone entry produced by BusinessCenterDetailData.parseList; type comes from iType and
 * defaults to 0 when the key is absent.
 */
package com.talnoro.wuye.model;

public final class BusinessPhoneBean extends SerializableBean {
	public int id;
	public String phone;
	public String name;
	public int type;
	public String imgPath;
	
	@Override
	public String toString() {
		return "BusinessPhoneBean [iId=" + id + ", sPhone=" + phone
				+ ", sName=" + name + ", iType=" + type + ", sImgPath="
				+ imgPath + "]";
	}

}
