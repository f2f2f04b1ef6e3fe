package com.talnoro.wuye.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;

public final class ImageLoaderHelper {
    private f_2 imageLoader;

    private ImageLoaderHelper() {
        imageLoader = f_2.a();
        imageLoader.e();
    }

    ImageLoaderHelper(byte paramByte) {
        this();
    }

    public static ImageLoaderHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static d_2 buildDefaultOptions() {
        d_2 options = new e_2().g().h().a(Bitmap.Config.RGB_565).j().a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2).k();
        return options;
    }

    public static d_2 buildRoundedOptions() {
        d_2 options = new e_2().g().h().b().f().d().a(Bitmap.Config.RGB_565).a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2)
                .a(new com.b.a.b.c.b_2()).k();
        return options;
    }

    public static d_2 buildCircleOptions() {
        d_2 options = new e_2().g().h().a().e().c().a(Bitmap.Config.RGB_565).a(com.b.a.b.a.e.IN_SAMPLE_POWER_OF_2)
                .a(new CircleBitmapProcessor((byte) 0)).k();
        return options;
    }

    public final void displayImage(String imageUri, ImageView imageView) {
        displayImage(imageUri, imageView, null, null);
    }

    public final void displayImage(String imageUri, ImageView imageView, d_2 options) {
        displayImage(imageUri, imageView, options, null);
    }

    public final void displayImage(String imageUri, ImageView imageView, d_2 options, com.b.a.b.f.a_2 listener) {
        imageLoader.a(imageUri, imageView, options, listener);
    }

    public final void displayImage(String imageUri, ImageView imageView, com.b.a.b.f.a_2 listener) {
        imageLoader.d();
        imageLoader.a(imageUri, imageView, null, listener);
    }

    public final void displayImage2(String imageUri, ImageView imageView, com.b.a.b.f.a_2 listener) {
        displayImage(imageUri, imageView, null, listener);
    }

    public final void stop() {
        imageLoader.b();
    }

    public final void resume() {
        imageLoader.c();
    }

    public final void destroy() {
        imageLoader.f();
    }
}
