/*
 * Loads image files at reduced size and writes downscaled JPEG copies. decodeSampledBitmap first
 * reads only the bounds, then picks the largest power-of-two sample that keeps both sides at or
 * above the request. compressImage decodes with half of MAX_SIDE as the target, shrinks anything
 * still longer than MAX_SIDE, and saves the result at JPEG_QUALITY.
 */
package com.talnoro.wuye.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    /** Longest side in pixels of a compressed picture. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private ImageUtils() {
    }

    /** Decodes path scaled down by a power of two to about reqWidth x reqHeight; null when unreadable. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // When either requested size is zero or negative, the sample stays 1 and the full image is
        // decoded.
        if (reqWidth > 0 && reqHeight > 0) {
            // Example: a 4000x3000 image with a 640x640 request doubles the sample to 2
            // (2000x1500) and then to 4 (1000x750). It stops there because 4000/8 is 500, below
            // 640, so the image decodes at 1000x750.
            while (options.outWidth / (sample * 2) >= reqWidth
                    && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes srcPath, scaled down and as JPEG, to destPath; returns destPath, or null on failure. */
    public static String compressImage(String srcPath, String destPath) {
        Bitmap bitmap = decodeSampledBitmap(srcPath, MAX_SIDE / 2, MAX_SIDE / 2);
        if (bitmap == null) {
            return null;
        }
        // Sampling only ensures at least 640 per side, so a 3000x2000 source decodes at 1500x1000
        // and is then scaled by 1280/1500 to 1280x853.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same object when the size is unchanged, and
            // recycling it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return null;
            }
            return destPath;
        } catch (IOException e) {
            Logger.logInfo("compressImage failed: " + e);
            return null;
        } finally {
            // The bitmap is never handed to the caller, so it is recycled on every exit from the
            // try.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
