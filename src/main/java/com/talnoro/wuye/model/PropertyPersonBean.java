/*
 * One person entry. PropertyPersonListBean.parsePersonList sets only sName and sTel, so iEmpId,
 * iType and sTypeName stay 0 or null, and checked starts false.
 */
package com.talnoro.wuye.model;

public final class PropertyPersonBean extends SerializableBean {
	public int iEmpId;
	public int iType;
	public String sTypeName;
	public String sTel;
	public String sName;

	public boolean checked;

	@Override
	public final String toString() {
		return "PropertyPersonBean [iEmpId=" + iEmpId + ", iType=" + iType
				+ ", sTypeName=" + sTypeName + ", sMobile=" + sTel
				+ ", sName=" + sName + "]";
	}

	

}
