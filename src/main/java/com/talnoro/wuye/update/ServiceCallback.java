/*
 * Passes DownloadTask callbacks to the service handler as messages, so their effects run on the
 * handler's thread.
 */
package com.talnoro.wuye.update;

import android.os.Message;

final class ServiceCallback implements DownloadCallback {
		final DownloadFileService service;

		ServiceCallback(DownloadFileService service) {
			this.service = service;
		}

		@Override
		public final void onError() {
			// Tags the failure with service.url, the URL of the most recently started task.
			service.handler.sendMessage(service.handler.obtainMessage(DownloadFileService.MSG_FAILED, service.url));
		}

		@Override
		public final void onComplete(Object arg) {
			// arg becomes msg.obj, which DownloadHandler uses as the tasks key.
			Message msg = service.handler.obtainMessage(DownloadFileService.MSG_FINISHED, arg);
			service.handler.sendMessage(msg);
		}
	}
