/*
 * Saves and loads a list of square items as Gson text, one file per user and follow flag, with the
 * file work done on the shared thread pool. put turns the list into text on the caller's thread
 * and writes it in the background. get reads in the background and posts the list, or null, to the
 * given Handler. Both methods reach the same file for the same user and flag.
 */
package com.norderio.utils;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norderio.bean.json.SquareMsgListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The last square list of each user and tab (follow flag), kept as Gson text in the cache dir so
 * the next start shows it before the network answers.
 */
public class SquareHomePageListCache {
    /**
     * Keeps the element type, so Gson reads each element back as a SquareListBean.
     */
    private static final Type LIST = new TypeToken<List<SquareMsgListBean.SquareListBean>>() {
    }.getType();

    /**
     * The file is named by the MD5 of "userId_followFlag", so user 42 with flag 1 hashes "42_1",
     * and any id gives a usable file name.
     */
    private static File file(Context context, String userId, String followFlag) {
        return new File(new File(context.getApplicationContext().getCacheDir(), "square"),
                new MD5().getMD5ofStr(userId + "_" + followFlag));
    }

    public static void put(String userId, String followFlag, List<SquareMsgListBean.SquareListBean> list, Context context) {
        final File file = file(context, userId, followFlag);
        // The copy is made and turned into text here, before the task runs, so later changes to
        // list don't reach the file.
        final String json = new Gson().toJson(new ArrayList<>(list), LIST);
        ThreadPoolUtils.execute(() -> {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Hands the stored list (null when there is none) to callback on handler's thread. */
    public static void get(String userId, String followFlag, final Handler handler,
                           final Callback<List<SquareMsgListBean.SquareListBean>> callback, Context context) {
        final File file = file(context, userId, followFlag);
        ThreadPoolUtils.execute(() -> {
            List<SquareMsgListBean.SquareListBean> list = null;
            try {
                if (file.isFile()) {
                    // A missing file leaves list null, and a file that Gson can't parse throws, is
                    // caught and also leaves null.
                    list = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), LIST);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final List<SquareMsgListBean.SquareListBean> value = list;
            // Posted whatever the read gave, so the callback runs once on each get.
            handler.post(() -> callback.onValue(value));
        });
    }
}
