/*
 * Turns an image upload's outcome into a toast or log and a call on the Notifier it is given. A
 * failure runs the base handling, toasts and dispatches false. A success logs the server reply and
 * dispatches true along with that reply.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.event.Notifier;
import com.talnoro.wuye.cleanup.listener.BaseUploadListener;
import com.talnoro.wuye.util.Logger;

final class BulletinImageUploadCallback extends BaseUploadListener {
    private final Notifier callback;
    final SendBulletinActivity owner;

    BulletinImageUploadCallback(SendBulletinActivity sendBulletinActivity, Notifier notifier) {
        this.owner = sendBulletinActivity;
        this.callback = notifier;
    }

    @Override
    public final void onFailure(int i, Throwable throwable, String s) {
        super.onFailure(i, throwable, s);
        owner.showToast("图片上传失败");
        // The notifier may be null; then only the toast happens.
        if (callback != null) {
            callback.dispatch(false);
        }
    }

    @Override
    public final void onSuccess(String s) {
        Logger.logInfoWithTag("BaseActivity", (new StringBuilder("upload result-->")).append(s).toString());
        if (callback != null) {
            callback.dispatch(true, s);
        }
    }
}
