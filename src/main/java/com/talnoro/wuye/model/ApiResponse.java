/*
 * Generic response holder whose public fields are set directly by callers; nothing here parses,
 * and every getter returns the same data field.
 */
package com.talnoro.wuye.model;

import java.io.Serializable;

/**
 * Api响应实体类封装类;
 * */
public final class ApiResponse<T> implements Serializable {

	public String sequenceId;// 序列号
	public String id;
	/**
	 * code and resultCode are independent; toString prints only code, under the label flag, and
	 * leaves out resultCode and success.
	 */
	public int code, resultCode;// flag
	public int time;// 时间戳
	public int resultCount;
	public T data;// 数据集
	public String message;// 数据提示
	public int updateCount;// 更新数量
	public int effects;// 影响数
	public int useTime;// 响应时间
	public boolean success;// 操作是否成功;

	public final Object getResultData() {
		return data;
	}

	public final T getData() {
		return data;
	}

	public final T getResult() {
		return data;
	}

	public final T getBody() {
		return data;
	}

	public final T getBaseResponse() {
		return data;
	}

	@Override
	public String toString() {
		return "BeanModel [sequenceId=" + sequenceId + ", id=" + id + ", flag="
				+ code + ", time=" + time + ", result_count=" + resultCount
				+ ", result_data=" + data + ", msg=" + message
				+ ", update_count=" + updateCount + ", effects=" + effects
				+ ", use_time=" + useTime + "]";
	}

}
