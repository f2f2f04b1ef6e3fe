/*
 * One supplier's group of goods with totals and selection state. CartData.parseWithSuppliers fills
 * the supplier, place, company, total and count fields plus goodsList.
 */
package com.talnoro.wuye.model;

import java.util.ArrayList;
import java.util.List;

/** 供应商下会有多个商品 */
public final class SupplierOrder extends SerializableBean {
	public double dtUsed;
	public int commented;
	public String supplierName;
	public int supplierId;
	public int placeId;
	public String placeName;
	public int companyId;
	public String companyName;
	public double priceSum;
	public int count;
	/**
	 * CartData's parser never sets selected or expanded, so both start false.
	 */
	public boolean selected;
	public String code;
	public int codeId;
	public String checkNo;
	public String codeName;
	public String delay;

	public boolean expanded = false;

	/**
	 * Raw list; parseWithSuppliers adds Commodity items to it.
	 */
	public List goodsList = new ArrayList();

	@Override
	public String toString() {
		// codeName and delay are not included in this string.
		return "SupplierBean [sSupplierName=" + supplierName
				+ ", iSupplierId=" + supplierId + ", iPlace=" + placeId
				+ ", sPlaceName=" + placeName + ", iCompany=" + companyId
				+ ", sCompany=" + companyName + ", dPriceSum=" + priceSum
				+ ", iCount=" + count + ", selSupplier=" + selected
				+ ", sCode=" + code + ", iCodeId=" + codeId + ", dtUsed="
				+ dtUsed + ", iCommented=" + commented + ", isExpend="
				+ expanded + ", sCheckNo=" + checkNo + ", lists=" + goodsList
				+ "]";
	}

}
