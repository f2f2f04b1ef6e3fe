/*
 * Holds one download shown in the notification bar: its source URL, target path, file name,
 * notification id and RemoteViews. The Notification and the DownloadTask are set after
 * construction. showNotification makes the views the notification's content and posts it through
 * the system NotificationManager under the fixed id, so calling it again replaces the same entry
 * instead of adding a new one.
 */
package com.talnoro.wuye.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.talnoro.wuye.WUYEApplication;

/**
 * One download in the notification bar: where it comes from, where it goes, and its views.
 */
public class RemoteViewEntity {

	private final String url;
	private final String path;
	private final String fileName;
	private final int notificationId;
	private final RemoteViews remoteViews;
	private Notification notification;
	private DownloadTask downloadTask;

	public RemoteViewEntity(String url, String path, String fileName, int notificationId, RemoteViews remoteViews) {
		this.url = url;
		this.path = path;
		this.fileName = fileName;
		this.notificationId = notificationId;
		this.remoteViews = remoteViews;
	}

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	public String getFileName() {
		return fileName;
	}

	public int getNotificationId() {
		return notificationId;
	}

	public RemoteViews getRemoteViews() {
		return remoteViews;
	}

	public Notification getNotification() {
		return notification;
	}

	public void setNotification(Notification notification) {
		this.notification = notification;
	}

	public DownloadTask getDownloadTask() {
		return downloadTask;
	}

	public void setDownloadTask(DownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	public void showNotification() {
		// setNotification must be called before this, since the views are assigned onto the stored
		// notification.
		notification.contentView = remoteViews;
		NotificationManager manager = (NotificationManager) WUYEApplication.getContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same id updates the entry already shown, so changes made to the
		// shared remoteViews appear once this is called again.
		manager.notify(notificationId, notification);
	}
}
