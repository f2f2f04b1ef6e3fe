/*
 * Thread that prepares a Looper for itself and runs its message loop; CrashHandler starts one on
 * each crash.
 */
package com.talnoro.wuye.crash;

import android.os.Looper;

final class LooperThread extends Thread {
	final CrashHandler cHandler;
	LooperThread(CrashHandler crashHandler) {
		cHandler=crashHandler;
	}
	@Override
	public final void run() {
		
		Looper.prepare();
		Looper.loop();
	}
}
