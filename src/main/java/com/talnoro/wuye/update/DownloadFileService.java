/*
 * Runs APK downloads requested by intents that carry url, path and fileName, keeping one task per
 * URL in the tasks map. Each new URL gets a RemoteViewEntity holding notification views and a
 * DownloadTask. A background DownloadRunnable starts the task, and a Timer posts progress ticks
 * every 500 ms to DownloadHandler on the main thread. Completion and failure come back through
 * ServiceCallback as handler messages, which update or cancel the notification, install the file
 * and drop the map entry. The fields targetFile, url, downloadTask and notifyEntity hold the most
 * recently started task and are read from the runnable and the callback.
 */
package com.talnoro.wuye.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.WUYEApplication;
import com.talnoro.wuye.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadFileService extends Service{
	DownloadCallback callback;
	private final String tag = "DownloadFileService";
	static final int MSG_PROGRESS = 1;
	static final int MSG_FINISHED = 2;
	static final int MSG_FAILED = 3;
	static final int MSG_STOP = 4;
	String appName = null;
	
	DownloadTask downloadTask;
	File targetFile;
	String url;
	/**
	 * Counts start commands; the pre-incremented value becomes the notification id, so the first
	 * accepted task gets id 1.
	 */
	int startCount;

	Notification notification;
	NotificationManager notificationManager;
	
	// Map of download URL to its RemoteViewEntity
	Map<String, RemoteViewEntity> tasks;
	
	private Timer timer;
	
	private TimerTask progressTask;
	
	RemoteViewEntity notifyEntity;
	/**
	 * Holds the result of DownloadTask.start() as set by DownloadRunnable.
	 */
	boolean downloadStarted;
	
	/**
	 * Created in onCreate, which runs on the main thread, so the no-argument Handler binds to the
	 * main looper and all messages are handled there.
	 */
	Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public DownloadFileService() {
		tasks = new HashMap<String, RemoteViewEntity>();
		startCount = 0;
		
		// The callback posts to handler, which exists only after onCreate, so no download may
		// report back before the service is created.
		callback = new ServiceCallback(this);
	}

	// 安装下载好的apk，文件不存在时提示下载出错
	static void installApk(DownloadFileService service, String path, String fileName) {
		File downloadFile = new File(path, fileName);
		if (downloadFile.exists()) {
			if (downloadFile.exists()) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
				WUYEApplication.instance.startActivity(intent);
			}
		} else {
			Toast.makeText(service.getApplicationContext(), 
					service.getString(R.string.download_err), 
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCreate() {
		handler = new DownloadHandler(this);
	}	

	@Override
	public void onDestroy() {
		Log.i(tag, "DownloadFileService is onDestory...");
		// Stops the progress ticks so no MSG_PROGRESS is posted after the service is gone.
		if (timer != null && progressTask != null) {
			timer.cancel();
			progressTask.cancel();
			timer = null;
			progressTask = null;
		}
		stopSelf();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent == null) {
			// 服务被强制杀掉后重启，intent可能为空。导致空指针错误
			return START_NOT_STICKY;
		}

		// The id is taken before the duplicate check, so an ignored request still uses up a
		// number.
		int id = ++startCount;
		url = intent.getStringExtra("url");
		String path = intent.getStringExtra("path");
		String fileName = intent.getStringExtra("fileName");
		Logger.logInfoWithTag("download", "download url -->" + url);
		Logger.logInfoWithTag("download", "save path -->" + path);
		Logger.logInfoWithTag("download", "fileName -->" + fileName);
		Logger.logInfoWithTag("download", "download: map.keySet() -->" + tasks.keySet());
		Logger.logInfoWithTag("download", "download: map -->" + tasks);

		// If there is already a task for the given URL in the queue, just ignore this one
		if (!tasks.containsKey(url)) {
			// Registers the URL first so a second request for it while this one runs only shows
			// the "downloading" toast.
			notifyEntity = new RemoteViewEntity(url, path, fileName, id,
					new RemoteViews(this.getPackageName(), R.layout.download_notification_fill));
			tasks.put(url, notifyEntity);
			targetFile = new File(path, fileName);
			Logger.logInfoWithTag("download", "addNotification -->");
			notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.icon = R.drawable.icon_app;
			appName = getString(R.string.app_name);
			notification.tickerText = getString(R.string.downloading);
			
			tasks.get(url).getRemoteViews().setTextViewText(R.id.app_name, appName);
			notifyEntity.setNotification(notification);
			
			timer = new Timer();
			
			downloadTask = new DownloadTask(tasks.get(url).getUrl(), tasks.get(url).getPath(), tasks.get(url).getFileName(), callback);
			notifyEntity.setDownloadTask(downloadTask);
			
			// 下载
			Thread t = new Thread(new DownloadRunnable(this, path, fileName));
			t.start();
			// Only one progress task ticks at a time; an earlier one is cancelled before the new
			// one is scheduled.
			if (progressTask != null) {
				progressTask.cancel();
				progressTask = null;
			}
			progressTask = new ProgressTimerTask(this);
			// The first tick fires after 500 ms and then every 500 ms until onDestroy cancels the
			// timer.
			timer.schedule(progressTask, 500, 500);
		} else {
			Toast.makeText(this, "正在下载...", Toast.LENGTH_SHORT).show();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
}
