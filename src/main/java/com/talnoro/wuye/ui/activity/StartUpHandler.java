/*
 * Handles startup messages: what 1 calls navigateToMain, and any other value is ignored.
 * StartUpClickListener makes the same call.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Handler;
import android.os.Message;

final class StartUpHandler extends Handler {
    final StartUpActivity owner;

    StartUpHandler(StartUpActivity startUpActivity) {
        this.owner = startUpActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 1:
                StartUpActivity.navigateToMain(owner);
                break;
        }
    }
}
