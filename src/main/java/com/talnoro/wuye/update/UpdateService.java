/*
 * A started, unbound service that only logs its creation and destruction with timestamps.
 */
package com.talnoro.wuye.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * 版本更新服务
 */
public class UpdateService extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		Log.i("UpdateService", "-->>启动服务!" + System.currentTimeMillis());
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY_COMPATIBILITY lets the system restart the service after it is killed,
		// without promising that onStartCommand is called again.
		return START_STICKY_COMPATIBILITY;
	}

	@Override
	public void onDestroy() {
		stopSelf();
		Log.i("UpdateService", "-->>关闭服务!" + System.currentTimeMillis());
		super.onDestroy();
	}
	
}
