/*
 * Applies download events on the main thread to notifications and the service's task map.
 * MSG_PROGRESS redraws every task that has received bytes; MSG_FINISHED and MSG_FAILED carry the
 * task URL in msg.obj and end that task.
 */
package com.talnoro.wuye.update;

import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.talnoro.wuye.R;

import java.text.DecimalFormat;
import java.util.Map;

final class DownloadHandler extends Handler
{
	final DownloadFileService service;

	DownloadHandler(DownloadFileService service)
	{
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == DownloadFileService.MSG_PROGRESS) {
			// 取得当前的下载百分比，更新notification的进度条
			for (Map.Entry<String, RemoteViewEntity> entry : service.tasks.entrySet()) {

				DownloadTask task = entry.getValue().getDownloadTask();
				long fileSize = task.getFileSize();
				long downloadSize = task.getDownloadSize();
				// Tasks with no bytes yet are skipped. Example: 2,500,000 of 10,000,000 bytes
				// gives progress 25.0, shown as "25.00%" with the bar at 25.
				if (downloadSize > 0) {
					float progress = downloadSize * 100.0f / fileSize;
					DecimalFormat df = new DecimalFormat("0.00");

					String progressInfo = df.format(progress);

					RemoteViewEntity taskEntity = entry.getValue();
					RemoteViews contentView = taskEntity.getRemoteViews();
					contentView.setTextViewText(R.id.progressTv, "已下载" + progressInfo + "%");
					contentView.setProgressBar(R.id.progressBar, 100, (int)progress, false);
					
					int notificationID = taskEntity.getNotificationId();

					// One shared Notification is reused, with its contentView swapped before each
					// task's notify.
					service.notification.contentView = contentView;

					service.notificationManager.notify(notificationID, service.notification);
				}
			}

		} else if (msg.what == DownloadFileService.MSG_FINISHED) {
			// msg.obj must be a key in tasks, the URL passed to onComplete.
			int notificationID = service.tasks.get(msg.obj).getNotificationId();
			service.notificationManager.notify(notificationID, service.tasks.get(msg.obj).getNotification());
			
			// The final notification is cancelled right after it is posted, so it is gone before
			// the installer opens.
			service.notificationManager.cancel(notificationID);
			
			String path = service.tasks.get(msg.obj).getPath();
			String fileName = service.tasks.get(msg.obj).getFileName();
			DownloadFileService.installApk(service, path, fileName);
			
			// 删除map里的任务
			service.tasks.remove(msg.obj);

		} else if (msg.what == DownloadFileService.MSG_FAILED) {
			// Cancels notification id 0, then removes the entry so the URL can be requested again.
			service.notificationManager.cancel( 0);
			// 删除map里的任务
			service.tasks.remove(msg.obj);
			Toast.makeText(service.getApplicationContext(), "下载失败！", Toast.LENGTH_LONG).show();
		}
	}
}
