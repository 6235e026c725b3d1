// Stand-in for xUtils' BitmapUtils (com.lidroid.xutils), which no registry serves: loads a
// picture (http(s) URL over okhttp3, or a file path) into a view, with a memory cache and an
// optional disk cache; and turns a camera JPEG to portrait.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    /** The last uri asked for each view (main thread only): a late picture of an older one is dropped. */
    private static final Map<View, String> LATEST = new WeakHashMap<>();

    private final File diskDir;
    private boolean diskCacheEnabled;

    public BitmapUtils(Context context) {
        diskDir = new File(context.getCacheDir(), "xBitmapCache");
    }

    public void configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
        display(container, uri, config, null);
    }

    /**
     * Every path reads config, so it must not be null in this stub, unlike xUtils, which falls
     * back to its default display config when none is given.
     */
    public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config,
                                         final BitmapLoadCallBack<T> callBack) {
        LATEST.put(container, uri);
        if (uri == null || uri.isEmpty()) {
            failed(container, uri, config, callBack);
            return;
        }
        Bitmap cached = MEMORY.get(uri);
        if (cached != null) {
            done(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        show(container, config.getLoadingDrawable());
        POOL.execute(() -> {
            BitmapLoadFrom from = BitmapLoadFrom.URI;
            Bitmap bitmap = null;
            try {
                File disk = new File(diskDir, Integer.toHexString(uri.hashCode()));
                if (diskCacheEnabled && disk.isFile()) {
                    // Disk, network and file pictures are all decoded at full size in this stub,
                    // while xUtils samples them down to the display config's maximum bitmap size.
                    bitmap = BitmapFactory.decodeFile(disk.getPath());
                    from = BitmapLoadFrom.DISK_CACHE;
                }
                if (bitmap == null && uri.startsWith("http")) {
                    try (Response r = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(uri).build()).execute()) {
                        byte[] bytes = r.isSuccessful() ? r.body().bytes() : null;
                        bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null && diskCacheEnabled) {
                            diskDir.mkdirs();
                            try (FileOutputStream out = new FileOutputStream(disk)) {
                                out.write(bytes);
                            }
                        }
                    }
                } else if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(uri.replace("file://", ""));
                }
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            final BitmapLoadFrom source = from;
            OkHttpUtils.runOnMain(() -> {
                if (!uri.equals(LATEST.get(container))) {
                    return;
                }
                if (result == null) {
                    failed(container, uri, config, callBack);
                    return;
                }
                MEMORY.put(uri, result);
                done(container, uri, result, config, source, callBack);
            });
        });
    }

    private static <T extends View> void failed(T container, String uri, BitmapDisplayConfig config,
                                                BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
        } else {
            show(container, config.getLoadFailedDrawable());
        }
    }

    private static <T extends View> void done(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                              BitmapLoadFrom from, BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(container, uri, bitmap, config, from);
        } else {
            show(container, new BitmapDrawable(container.getResources(), bitmap));
        }
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /** The camera's JPEG as a bitmap, turned a quarter when it is wider than high. */
    public static Bitmap adjustPhotoRotationToPortrait(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null || bitmap.getWidth() <= bitmap.getHeight()) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
