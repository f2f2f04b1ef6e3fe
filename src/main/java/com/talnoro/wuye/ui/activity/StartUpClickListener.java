/*
 * Sends the user from the startup screen to the main screen on click, through
 * StartUpActivity.navigateToMain.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class StartUpClickListener implements View.OnClickListener {
    final StartUpActivity owner;

    StartUpClickListener(StartUpActivity startUpActivity) {
        this.owner = startUpActivity;
    }

    @Override
    public final void onClick(View view) {
        StartUpActivity.navigateToMain(owner);
    }
}
