package com.norderio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Bitmap helpers: scaling, cropping, turning, drawing views, saving.
 */
public class BitmapUtil {
    /** Size limit of imageZoom(Bitmap), in KB. */
    private static final int DEFAULT_MAX_KB = 200;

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
        return scale(bitmap, scale);
    }

    public static Bitmap imageZoom(Bitmap bitmap) {
        return imageZoom(bitmap, DEFAULT_MAX_KB);
    }

    /** The bitmap scaled down until its JPEG (quality 100) is at most maxKb KB. */
    public static Bitmap imageZoom(Bitmap bitmap, int maxKb) {
        double kb = jpeg(bitmap, 100).length / 1024.0;
        if (kb <= maxKb) {
            return bitmap;
        }
        return scale(bitmap, (float) (1 / Math.sqrt(kb / maxKb)));
    }

    private static Bitmap scale(Bitmap bitmap, float scale) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** The part of the bitmap inside the box, kept within the bitmap. */
    public static Bitmap cropBitmap(Bitmap bitmap, int left, int top, int width, int height) {
        int x = Math.max(0, Math.min(left, bitmap.getWidth() - 1));
        int y = Math.max(0, Math.min(top, bitmap.getHeight() - 1));
        int w = Math.max(1, Math.min(width, bitmap.getWidth() - x));
        int h = Math.max(1, Math.min(height, bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /** The bitmap saved as a JPEG in Constants.getPicTempPath(); null when it fails. */
    public static File saveBitmapOnly(Bitmap bitmap) {
        return saveBitmapOnly(bitmap, String.valueOf(System.currentTimeMillis()));
    }

    /** The same under the given name (name.jpg), so the same name reuses the file. */
    public static File saveBitmapOnly(Bitmap bitmap, String name) {
        File dir = new File(Constants.getPicTempPath());
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        return write(bitmap, file) ? file : null;
    }

    private static boolean write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The bitmap saved in Constants.getPicPath() and shown to the gallery. */
    public static void saveBitmapAsPhoto(Context context, Bitmap bitmap) {
        File dir = new File(Constants.getPicPath());
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (write(bitmap, file)) {
            AppUtil.refreshPhoto(file);
        }
    }

    /** Downloads the picture at url off the main thread and saves it as a photo. */
    public static void saveImgFromUrl(final Context context, final String url) {
        ThreadPoolUtils.execute(() -> {
            try (Response r = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = r.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    OkHttpUtils.runOnMain(() -> saveBitmapAsPhoto(context, bitmap));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap getBitmapByView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The whole content of a scroll view (its children's height) on white. */
    public static Bitmap getBitmapByScrollViewWithWhiteBg(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmapByResId(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static BitmapDrawable getBitmapDrawableByResId(Context context, int resId) {
        return new BitmapDrawable(context.getResources(), getBitmapByResId(context, resId));
    }

    public static Bitmap base64StringtoBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The photo at path turned upright by its EXIF orientation and saved as a new file; the path
     * itself when it needs no turn, null when it cannot be read.
     */
    public static String amendRotatePhoto(String path, Context context) {
        int degrees;
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return null;
        }
        if (degrees == 0) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        File file = saveBitmapOnly(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
        return file == null ? null : file.getPath();
    }
}
