/*
 * Runs on a background thread, checks the current task's URL with a GET, then starts the
 * DownloadTask, installs an existing complete file, or reports failure.
 */
package com.talnoro.wuye.update;

import com.talnoro.wuye.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadRunnable implements Runnable
{
	final DownloadFileService service;
	private final String path;
	private final String fileName;

	DownloadRunnable(DownloadFileService service, String path, String fileName)
	{
		this.service = service;
		this.path = path;
		this.fileName = fileName;
	}

	@Override
	public final void run()
	{
		HttpURLConnection httpConn;
		try
		{
			// Reads service.url when the thread runs, which is the most recently started URL.
			URL url = new URL(service.tasks.get(service.url).getUrl());
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setRequestMethod("GET");
			int responseCode = httpConn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// 判断文件是否存在,以及下载状态
				long contentLength = httpConn.getContentLength();
				// Downloads unless the file exists and is at least Content-Length long; since
				// getContentLength returns -1 when unknown, any existing file then counts as
				// complete and its entry is removed before install.
				if (!service.targetFile.exists() || service.targetFile.length() < contentLength) {
					service.downloadStarted = service.downloadTask.start();
					service.notifyEntity.showNotification();
					Logger.logInfoWithTag("download", "download -->");
				} else {
					// 删除
					service.tasks.remove(service.url);
					DownloadFileService.installApk(service, path, fileName);
				}

			} else {
				// A non-200 response posts MSG_FAILED tagged with the URL.
				service.handler.sendMessage(service.handler.obtainMessage(DownloadFileService.MSG_FAILED, service.url));
			}

		} catch (Exception e)
		{
			// Exceptions are only printed; no MSG_FAILED is posted, so the URL's entry stays in
			// tasks.
			e.printStackTrace();
		}
	}
}
