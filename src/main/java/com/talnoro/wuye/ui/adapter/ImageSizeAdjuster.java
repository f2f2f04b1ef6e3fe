/*
 * Image-loading listener for banner images: once a bitmap arrives, it sets the view to the full
 * screen width and to a height that keeps the bitmap's aspect ratio.
 */
package com.talnoro.wuye.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talnoro.wuye.WUYEApplication;

final class ImageSizeAdjuster extends SimpleImageLoadingListener {
    final BannerAdapter adapter;

    ImageSizeAdjuster(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View imageView, Bitmap bitmap) {

        int height = bitmap.getHeight();

        int width = bitmap.getWidth();

        // The height uses integer math, screenWidth * height / width: a 1080-wide screen and a
        // 600x300 bitmap give 1080 * 300 / 600 = 540. The parent must accept LinearLayout params.
        imageView
                .setLayoutParams(new LinearLayout.LayoutParams(
                        WUYEApplication.screenWidth,
                        WUYEApplication.screenWidth
                                * height
                                / width));

    }
}
