/*
 * Runs on the Timer thread and only posts MSG_PROGRESS, so the notification is redrawn on the
 * handler's thread.
 */
package com.talnoro.wuye.update;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask
{
	final DownloadFileService service;

	ProgressTimerTask(DownloadFileService service)
	{
		super();
		this.service = service;
	}

	@Override
	public final void run()
	{
		service.handler.sendEmptyMessage(DownloadFileService.MSG_PROGRESS);
	}
}
