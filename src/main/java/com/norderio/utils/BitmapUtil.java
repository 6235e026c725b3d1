package com.norderio.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {
    /**
     * The bitmap scaled to fit the view's size, keeping its proportions; as it is when the view
     * has no size yet.
     */
    public static Bitmap zoomBitmapByViewSize(ImageView view, Bitmap bitmap) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
