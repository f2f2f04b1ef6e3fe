/*
 * Turns a loaded bitmap into a circular ARGB_8888 image. It takes a square the size of the shorter
 * side, draws an opaque circle, then paints that square over it with SRC_IN so only pixels inside
 * the circle remain. The constructor sets circle to true, so the rounded-corner branch runs only
 * if that field changes, and a null bitmap yields null.
 */
package com.talnoro.wuye.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.talnoro.wuye.util.BitmapUtils;

final class CircleBitmapProcessor implements BitmapProcessor {
    private int roundedCornerRadius;
    private boolean circle;

    CircleBitmapProcessor() {
        roundedCornerRadius = -1;
        circle = true;
    }

    @Override
    public final Bitmap process(Bitmap bitmap) {
        Bitmap rtnBitmap;
        if (circle) {
            if (bitmap == null) {
                rtnBitmap = null;
            } else {
                int wx = bitmap.getWidth();
                int wy = bitmap.getHeight();
                float sx;
                float ex;
                float ey;
                final float sz = 0.0F;
                float radius;
                int retx;
                int rety;
                // Crop a square from the source, then mask it with a circle
                if (wx <= wy) {
                    // A portrait or square source keeps its top square: 100x160 gives radius 50, a
                    // 100x100 result and source rect (0,0,100,100).
                    radius = wx / 2;
                    retx = wx;
                    rety = wx;
                    sx = 0.0F;
                    ex = wx;
                    ey = wx;
                } else {
                    radius = wy / 2;
                    retx = wy;
                    rety = wy;
                    // A landscape source is cropped centred horizontally: 160x100 gives sx 30, ex
                    // 130 and source rect (30,0,130,100).
                    sx = (wx - wy) / 2;
                    ex = wx - sx;
                    ey = wy;
                }
                rtnBitmap = Bitmap.createBitmap(retx, rety, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rtnBitmap);

                final int color = 0xff424242;
                final Paint paint = new Paint();

                final Rect src = new Rect((int) sx, (int) sz, (int) ex, (int) ey);
                final Rect dst = new Rect(0, 0, rety, retx);

                final RectF rectF = new RectF(dst);

                paint.setAntiAlias(true);

                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);

                canvas.drawRoundRect(rectF, radius, radius, paint);

                // SRC_IN keeps the bitmap's pixels only where the circle already set alpha, so the
                // corners cleared to transparent stay empty.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, src, dst, paint);

                System.gc();
            }
        } else {
            rtnBitmap = BitmapUtils.getRoundedCornerBitmap(bitmap, roundedCornerRadius);
        }
        return rtnBitmap;
    }
}
