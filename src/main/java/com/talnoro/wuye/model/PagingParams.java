package com.talnoro.wuye.model;

/**
 * Holder for paged query input and the returned total; no range check is applied to page number or
 * size.
 */
public final class PagingParams {
	private int pageNo;
	private String keyword;
	private int pageSize;
	private int total;

	public final int getPageNo() {
		return pageNo;
	}

	public final void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final String getKeyword() {
		return keyword;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	public final int getTotal() {
		return total;
	}

}
