/*
 * Resizes an image view once its bitmap has loaded, making it 20 narrower than the screen while
 * keeping the bitmap's aspect ratio.
 */
package com.talnoro.wuye.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talnoro.wuye.WUYEApplication;

final class RenZhengImageLoadListener extends SimpleImageLoadingListener {

    final RenZhengActivity activity;

    private final ImageView imageView;

    RenZhengImageLoadListener(RenZhengActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View arg0, Bitmap bitmap) {
        int width = WUYEApplication.screenWidth - 20;
        float ratio = (float) bitmap.getHeight() / bitmap.getWidth();
        // For example, screenWidth 1080 and an 800x600 bitmap give width 1060, ratio 0.75 and
        // height 795 after truncation; LinearLayout params are used, so the view should sit in a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (ratio * width));
        imageView.setLayoutParams(params);
    }
}
