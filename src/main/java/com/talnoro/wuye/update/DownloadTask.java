/*
 * Fetches one URL by HTTP GET on a new thread and streams it into fileName under path, reporting
 * through the callback. start spawns the thread and returns at once, and download does the work.
 * download creates path first and, once both streams are closed, calls onComplete with the URL; a
 * non-200 status or any exception ends in onError. fileSize and downloadSize are volatile so
 * another thread can read progress while the copy runs.
 */
package com.talnoro.wuye.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on its own thread and tells the callback when it is done or failed.
 */
public class DownloadTask {

	private final String url;
	private final String path;
	private final String fileName;
	private final DownloadCallback callback;
	private volatile long fileSize;
	private volatile long downloadSize;

	public DownloadTask(String url, String path, String fileName, DownloadCallback callback) {
		this.url = url;
		this.path = path;
		this.fileName = fileName;
		this.callback = callback;
	}

	public long getFileSize() {
		return fileSize;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public boolean start() {
		new Thread() {
			@Override
			public void run() {
				download();
			}
		}.start();
		return true;
	}

	void download() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				callback.onError();
				return;
			}
			// This is -1 when the server sends no length, so a reader of fileSize cannot count on
			// it being positive.
			fileSize = conn.getContentLength();
			new File(path).mkdirs();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(new File(path, fileName));
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				// Only the download thread updates this, after each chunk reaches the file.
				downloadSize += len;
			}
			out.close();
			in.close();
			callback.onComplete(url);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError();
		}
	}
}
