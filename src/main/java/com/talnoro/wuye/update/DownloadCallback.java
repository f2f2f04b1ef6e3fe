package com.talnoro.wuye.update;

/**
 * 下载回调类
 *
 */
public interface DownloadCallback {

	/**
	 * 下载完成回调
	 * @param arg 下载任务的url
	 */
	void onComplete(Object arg);

	/**
	 * 异常回调
	 */
	void onError();
	

}
