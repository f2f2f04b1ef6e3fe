/*
 * Name and phone pair filled from sName and sTel by ContactPhoneList.parsePhones.
 */
package com.talnoro.wuye.model;

public final class ContactPhone extends SerializableBean {
	public String name;
	public String phone;

	public final String getName() {
		return name;
	}

	public final String getPhone() {
		return phone;
	}

	@Override
	public final String toString() {
		return "ContactPhoneBean [sName=" + name + ", sTel=" + phone + "]";
	}
}
