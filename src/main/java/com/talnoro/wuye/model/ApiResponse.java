package com.talnoro.wuye.model;

import java.io.Serializable;

/**
 * Api响应实体类封装类;
 * */
public final class ApiResponse implements Serializable {

	public String sequenceId;// 序列号
	public String id;
	public int flag;
	public int time;// 时间戳
	public int resultCount;
	/**
	 * Held as Object, so its type is not checked. Because this class is Serializable, it can only
	 * be written out when the value stored here is serializable too.
	 */
	public Object resultData;// 数据集
	public String msg;// 数据提示
	public int updateCount;// 更新数量
	public int effects;// 影响数
	public int useTime;// 响应时间
	public boolean success;// 操作是否成功;

	public final Object getResultData() {
		return resultData;
	}

	@Override
	public String toString() {
		return "BeanModel [sequenceId=" + sequenceId + ", id=" + id + ", flag="
				+ flag + ", time=" + time + ", result_count=" + resultCount
				+ ", result_data=" + resultData + ", msg=" + msg
				+ ", update_count=" + updateCount + ", effects=" + effects
				+ ", use_time=" + useTime + "]";
	}

}
