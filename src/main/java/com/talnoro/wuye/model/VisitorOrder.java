/*
 * One visitor order row, filled field by field by OrderListResult.parseList from keys such as iId,
 * sVisitName and dtVisit; openTime and visitTime are longs read from dtOpen and dtVisit.
 */
package com.talnoro.wuye.model;

/**
 * 访客订单列表
 */
public final class VisitorOrder extends SerializableBean {
    public int id;
    public String reqUserName;
    public String statusName;
    public int status;
    public String reqMobile;
    public String reqDes;
    public String visitName;
    public String visitMobile;
    public String visitCar;
    public long openTime;
    public long visitTime;

    @Override
    public String toString() {
	// Labels each value with its JSON key name.
	return "VisitorOrderListDetailBean [iId=" + id + ", sReqUserName="
		+ reqUserName + ", sStatusName=" + statusName + ", iStatus="
		+ status + ", sReqMobile=" + reqMobile + ", sReqDes=" + reqDes
		+ ", sVisitName=" + visitName + ", sVisitMobile=" + visitMobile
		+ ", sVisitCar=" + visitCar + ", dtOpen=" + openTime
		+ ", dtVisit=" + visitTime + "]";
    }

}
