/*
 * Turns the version-update broadcast into a start of DownloadFileService, copying the url, path,
 * fileName and notificationID extras onto the service intent.
 */
package com.talnoro.wuye.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnoro.wuye.util.Logger;

/**
 * 广播接受者
 * 下载新版本
 */
public class DownloadUpdateReceiver extends BroadcastReceiver {
	
	private final String tag = "DownloadUpdateReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored.
		if (action.equals("com.talnoro.wuye.MyCenterActivity.action.VERSION_UPDATE")) {
			Logger.logInfo("---->>update: DownloadUpdateReceiver");
			/**
			 * 1.打开新版本下载服务
			 * 2.通知栏提示正在下载。。。
			 */
			Intent downIntent = new Intent(context, DownloadFileService.class);
			downIntent.putExtra("url", intent.getStringExtra("url"));
			downIntent.putExtra("path", intent.getStringExtra("path"));
			downIntent.putExtra("fileName", intent.getStringExtra("fileName"));
			// notificationID falls back to -1 when the broadcast lacks it.
			downIntent.putExtra("notificationID", intent.getIntExtra("notificationID", -1));
			context.startService(downIntent);
		}
	}

}
