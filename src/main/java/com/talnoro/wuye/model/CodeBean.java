/*
 * One code record that CodeResultBean.parseCode builds from the first table0 row; toString prints
 * each field under its JSON key.
 */
package com.talnoro.wuye.model;

public final class CodeBean extends SerializableBean {
	public int msgFlag;
	public String mobile;
	public String code;
	public long validateTime;
	public int companyId;
	public int userType;
	public String companyName;
	@Override
	public String toString() {
		return "Code [iMsgFlag=" + msgFlag + ", sMobile=" + mobile
				+ ", sCode=" + code + ", dtValidate=" + validateTime
				+ ", iCompany=" + companyId + ", " + " iUserType="
				+ userType + ", sCompany=" + companyName + "]";
	}
}
