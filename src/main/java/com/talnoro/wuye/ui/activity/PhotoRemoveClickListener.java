/*
 * Removes one chosen picture: its path leaves picturePaths and its view leaves picGrid. The add
 * button reappears while fewer than four remain.
 */
package com.talnoro.wuye.ui.activity;

import android.view.View;

final class PhotoRemoveClickListener implements View.OnClickListener {
    final SendBulletinActivity activity;
    private final String photoPath;
    private final View photoView;

    PhotoRemoveClickListener(SendBulletinActivity sendBulletinActivity, String path, View view) {
        this.activity = sendBulletinActivity;
        this.photoPath = path;
        this.photoView = view;
    }

    @Override
    public final void onClick(View view) {
        activity.picturePaths.remove(photoPath);
        activity.picGrid.removeView(photoView);
        // For example, removing one of four pictures leaves three, so the add button shows again.
        if (activity.picturePaths.size() < 4) {
            activity.addPictureButton.setVisibility(View.VISIBLE);
        }
    }
}
