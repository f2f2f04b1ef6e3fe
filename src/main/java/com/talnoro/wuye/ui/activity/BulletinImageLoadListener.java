/*
 * Resizes an image view once its bitmap has loaded, so that it spans the screen width less 20
 * pixels and keeps the bitmap's aspect ratio.
 */
package com.talnoro.wuye.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talnoro.wuye.WUYEApplication;

final class BulletinImageLoadListener extends SimpleImageLoadingListener {
    final BulletinDetailActivity owner;

    private final ImageView imageView;

    BulletinImageLoadListener(BulletinDetailActivity activity, ImageView imageView) {
        owner = activity;
        this.imageView = imageView;
    }

    // Scales the image view to the screen width while keeping the bitmap's aspect ratio
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // WUYEApplication.screenWidth is read at load time, and 20 is subtracted before scaling.
        int screenWidth = WUYEApplication.screenWidth - 20;
        float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
        // For example, a 1000x500 bitmap on a 720-wide screen gives width 700, ratio 0.5 and
        // height 350; the cast drops any fraction. LinearLayout params are used here, so this
        // expects the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (ratio * screenWidth));
        imageView.setLayoutParams(params);
    }
}
