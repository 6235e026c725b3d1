package com.norderio.utils;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Beans kept as Gson text in the app's cache dir, one file per key, read and written off the
 * main thread.
 */
public class DiskCacheHelper {
    private static final Gson GSON = new Gson();

    private static File file(Context context, String key) {
        return new File(new File(context.getApplicationContext().getCacheDir(), "gson"), new MD5().getMD5ofStr(key));
    }

    public static <T> void putGson(final String key, final T bean, final Class<T> type, Context context) {
        if (key == null || bean == null) {
            return;
        }
        final File file = file(context, key);
        ThreadPoolUtils.execute(() -> {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(GSON.toJson(bean, type).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Hands the bean stored under key (null when there is none) to callback on handler's thread. */
    public static <T> void getGson(final String key, final Class<T> type, final Handler handler,
                                   final Callback<T> callback, Context context) {
        final File file = file(context, key == null ? "" : key);
        ThreadPoolUtils.execute(() -> {
            T bean = null;
            try {
                if (file.isFile()) {
                    bean = GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final T value = bean;
            handler.post(() -> callback.onValue(value));
        });
    }
}
