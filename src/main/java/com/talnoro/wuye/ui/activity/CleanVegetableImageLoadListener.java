/*
 * Image-loading callback for the dish detail picture, run once the bitmap has finished loading.
 */
package com.talnoro.wuye.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talnoro.wuye.WUYEApplication;

final class CleanVegetableImageLoadListener extends SimpleImageLoadingListener {
    final CleanVegetableDetailActivity activity;

    CleanVegetableImageLoadListener(CleanVegetableDetailActivity activity) {
        this.activity = activity;
    }

    // Scales the image view to the screen width while keeping the bitmap's aspect ratio
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        int width = WUYEApplication.screenWidth;
        // The ratio is height over width. For example, an 800x600 bitmap gives 0.75.
        float ratio = (float)bitmap.getHeight() / (float)bitmap.getWidth();
        // With that 0.75 ratio on a 1080-wide screen, the height is 810; the cast truncates any
        // fraction.
        int height = (int)(ratio * (float)width);
        // The view argument is not used; activity.dishImage is resized, and the LinearLayout
        // params fit a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        activity.dishImage.setLayoutParams(params);
    }
}
