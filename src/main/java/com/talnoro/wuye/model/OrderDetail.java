/*
 * Plain holder for an order's payment and check number details; nothing in it parses JSON, so
 * callers fill the public fields and itemList themselves.
 */
package com.talnoro.wuye.model;

import java.util.ArrayList;
import java.util.List;

public final class OrderDetail extends BaseResponseBean {
    public int spend;
    public long payTime;
    public String checkNo;
    public long spendTime;
    public String mobile;
    public String userNo;

    public List itemList = new ArrayList();

    @Override
    public String toString() {
	return "VegOrderDetailBean [iSpend=" + spend + ", dtPay=" + payTime
		+ ", sCheckNo=" + checkNo + ", dtSpend=" + spendTime
		+ ", sMobile=" + mobile + ", sUserNo=" + userNo + ", lists="
		+ itemList + "]";
    }

}
