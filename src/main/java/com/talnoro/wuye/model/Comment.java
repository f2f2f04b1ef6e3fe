/*
 * Data holder for one user's comment row, filled by CommentsAll.parseCommentsAll, with
 * estimationLevel from iEstimation and estimationTime from dtEstimation.
 */
package com.talnoro.wuye.model;

public final class Comment extends SerializableBean {
	public String userNo;
	public String name;
	public String mobile;
	public int count;
	public double priceSum;
	public long estimationTime;
	public String estimation;
	public int estimationLevel;

	@Override
	public final String toString() {
		return "CommentBean [sUserNo=" + userNo + ", sName=" + name
				+ ", sMobile=" + mobile + ", iCount=" + count + ", dPriceSum="
				+ priceSum + ", dtEstimation=" + estimationTime
				+ ", sEstimation=" + estimation + ", iEstimation="
				+ estimationLevel + "]";
	}
}
