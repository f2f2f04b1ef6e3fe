/*
 * Wraps the shared ImageLoader singleton behind one helper instance and supplies three option
 * presets. They are plain cached loading, rounded corners of radius 10 with a placeholder, and
 * circular cropping through CircleBitmapProcessor. The displayImage overloads forward to the
 * loader, and null options make the loader use its configured defaults. The stop and resume
 * methods clear caches rather than pausing or resuming work.
 */
package com.talnoro.wuye.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnoro.wuye.R;

public final class ImageLoaderHelper {
    private ImageLoader imageLoader;

    /**
     * Package-private so only SingletonHolder creates it, and stop cancels any tasks the shared
     * loader is running.
     */
    ImageLoaderHelper() {
        imageLoader = ImageLoader.getInstance();
        imageLoader.stop();
    }

    public static ImageLoaderHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DisplayImageOptions buildDefaultOptions() {
        // RGB_565 uses two bytes per pixel instead of four, and power-of-two sampling decodes
        // large images at a reduced size.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        return options;
    }

    public static DisplayImageOptions buildRoundedOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.pic_xiangchi_default).resetViewBeforeLoading(true).showImageOnFail(R.drawable.pic_xiangchi_default).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .displayer(new RoundedBitmapDisplayer(10)).build();
        return options;
    }

    public static DisplayImageOptions buildCircleOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.icon_sendflower).resetViewBeforeLoading(true).showImageForEmptyUri(R.drawable.icon_sendflower).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .postProcessor(new CircleBitmapProcessor()).build();
        return options;
    }

    public final void displayImage(String imageUri, ImageView imageView) {
        displayImage(imageUri, imageView, null, null);
    }

    public final void displayImage(String imageUri, ImageView imageView, DisplayImageOptions options) {
        displayImage(imageUri, imageView, options, null);
    }

    public final void displayImage(String imageUri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        imageLoader.displayImage(imageUri, imageView, options, listener);
    }

    public final void displayImage(String imageUri, ImageView imageView, ImageLoadingListener listener) {
        // Only this overload resumes the loader first, so a paused loader still serves these
        // requests; displayImage2 skips that step.
        imageLoader.resume();
        imageLoader.displayImage(imageUri, imageView, null, listener);
    }

    public final void displayImage2(String imageUri, ImageView imageView, ImageLoadingListener listener) {
        displayImage(imageUri, imageView, null, listener);
    }

    public final void stop() {
        // Empties the in-memory bitmap cache; running and queued loads are left alone.
        imageLoader.clearMemoryCache();
    }

    public final void resume() {
        // Deletes cached files on disk; it does not resume a paused loader.
        imageLoader.clearDiskCache();
    }

    public final void destroy() {
        // Destroys the loader returned by ImageLoader.getInstance, which affects every other user
        // of that shared instance.
        imageLoader.destroy();
    }
}
