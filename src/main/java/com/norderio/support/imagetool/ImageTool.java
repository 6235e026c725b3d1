package com.norderio.support.imagetool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norderio.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures made small for upload, saved under Constants.getPicTempPath().
 */
public class ImageTool {
    /** Longest side of an uploaded picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    /**
     * The picture at path scaled to at most MAX_SIDE and saved as a JPEG (quality 80) named by
     * index; the path itself when it cannot be read.
     */
    public static String compressPic1(Context context, String path, int index) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        String saved = save(bitmap, "upload_" + index + "_" + System.currentTimeMillis() + ".jpg", 80);
        return saved == null ? path : saved;
    }

    /** The bitmap saved as a JPEG of the given quality, named by index; null when it fails. */
    public static String saveBitmapToPath(Bitmap bitmap, int index, int quality) {
        return save(bitmap, "scan_" + index + "_" + System.currentTimeMillis() + ".jpg", quality);
    }

    private static String save(Bitmap bitmap, String name, int quality) {
        File dir = new File(Constants.getPicTempPath());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
