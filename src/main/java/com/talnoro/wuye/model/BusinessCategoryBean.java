/*
 * One business category row, filled by BusinessData.parseList from the iId, sPhone, sName,
 * sImgPath and sUrl keys that toString echoes.
 */
package com.talnoro.wuye.model;

public final class BusinessCategoryBean extends SerializableBean {
	public int id;
	public String phone;
	public String name;
	public String imgPath;
	public String url;
	@Override
	public String toString() {
		return "BusinessCategoryBean [iId=" + id + ", sPhone=" + phone
				+ ", sName=" + name + ", sImgPath=" + imgPath + ", sUrl="
				+ url + "]";
	}
	
	

}
