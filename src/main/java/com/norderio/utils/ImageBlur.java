package com.norderio.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.norderio.activity.PersonalityLabelActivity;
import com.norderio.ui.base.NordeRioApplication;

/**
 * A strong box blur for backgrounds: the picture is shrunk, blurred by three horizontal and
 * vertical box passes and handed back as a drawable. Slow: callers run it off the main thread.
 */
public class ImageBlur {

    private static final int SCALE = 4;
    private static final int RADIUS = 6;
    private static final int PASSES = 3;

    /** The blurred picture, null for no picture. */
    public static Drawable BoxBlurFilter(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, bitmap.getWidth() / SCALE);
        int h = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int i = 0; i < PASSES; i++) {
            blur(in, out, w, h);
            blur(out, in, h, w);
        }
        Bitmap blurred = Bitmap.createBitmap(in, w, h, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(NordeRioApplication.getInstance().getResources(), blurred);
    }

    /** The same, also handed to back (on the calling thread). */
    public static Drawable BoxBlurFilter(Bitmap bitmap, PersonalityLabelActivity.MyInterface back) {
        Drawable drawable = BoxBlurFilter(bitmap);
        if (back != null) {
            back.backDrawable(drawable);
        }
        return drawable;
    }

    /** One horizontal box pass of in (width x height) written transposed into out. */
    private static void blur(int[] in, int[] out, int width, int height) {
        int div = RADIUS * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[row + clamp(i, width)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int p1 = in[row + clamp(x + RADIUS + 1, width)];
                int p0 = in[row + clamp(x - RADIUS, width)];
                a += (p1 >>> 24) - (p0 >>> 24);
                r += ((p1 >> 16) & 0xff) - ((p0 >> 16) & 0xff);
                g += ((p1 >> 8) & 0xff) - ((p0 >> 8) & 0xff);
                b += (p1 & 0xff) - (p0 & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
