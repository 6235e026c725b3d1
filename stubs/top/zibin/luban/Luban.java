// Working replacement for Luban (top.zibin.luban), which no registry serves: compresses an image
// file into a JPEG in the target dir (BitmapFactory sample size, then JPEG quality), off the main
// thread, and reports on the main thread. Files of ignoreBy KB or less are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Output is a JPEG in targetDir named by the current time in milliseconds. It is sampled in powers
 * of two until its longest side is 1280 px or less, and it is not rotated by EXIF orientation.
 * Luban works out its own sample size, rotates JPEGs by their EXIF orientation and by default
 * writes to a folder inside the cache dir.
 */
public class Luban {

    /** Longest side kept after sampling, and the JPEG quality written. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        targetDir = context.getCacheDir().getPath();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        this.ignoreBy = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart();
            }
        });
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    private File compress() throws Exception {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("no image file to compress: " + file);
        }
        if (file.length() <= ignoreBy * 1024L) {
            return file;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + file);
        }
        File dir = new File(targetDir);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
