/*
 * Continues sending a bulletin once its image upload ends. On success, the upload result is passed
 * as a string to submitNotice. On failure, progress is hidden and an error toast shown.
 */
package com.talnoro.wuye.ui.activity;

import com.talnoro.wuye.event.Notifier;
import com.talnoro.wuye.util.Logger;

final class ImageUploadResultCallback implements Notifier {
    final SendBulletinClickListener owner;

    ImageUploadResultCallback(SendBulletinClickListener bulletinSendController) {
        this.owner = bulletinSendController;
    }

    @Override
    public final void dispatch(boolean success, Object... args) {
        if (success) {
            String params;
            // A missing or null first argument becomes an empty string, and the notice is still
            // submitted with it.
            if (args != null && args.length > 0 && args[0] != null) {
                params = args[0].toString();
            } else {
                params = "";
            }
            Logger.logInfo("---->>图片上传参数：" + params);
            SendBulletinClickListener.submitNotice(owner, params);
        } else {
            owner.activity.hideProgress();
            owner.activity.showToast("图片上传失败");
        }
    }
}
