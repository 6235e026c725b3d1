/*
 * Shows toasts through one shared static Toast, cancelling the previous one before each new show
 * so only the latest message stays on screen. The overloads resolve a string resource or format a
 * pattern, then forward to the three-argument show. That method shows directly when the current
 * thread is named "main"; otherwise it needs an Activity so it can post to the UI thread. The
 * showCenter variants center the toast and skip the thread check.
 */
package com.norderio.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Holds the most recent toast so the next call can cancel it.
     */
    private static Toast toast;

    public static void show(final Context context, int msgId) {
        show(context, context.getResources().getText(msgId), Toast.LENGTH_SHORT);
    }

    /**
     * Called with two ints, this overload wins over the varargs one below, so the second int is a
     * duration and not a format argument.
     */
    public static void show(final Context context, int msgId, int duration) {
        show(context, context.getResources().getText(msgId), duration);
    }


    public static void show(final Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(final Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }


    public static void show(final Context context, final CharSequence msg, final int duration) {
        if ("main".equals(Thread.currentThread().getName())) {//如果是主线程
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, duration);
            toast.show();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
            }
        } else {//如果是子线程
            // Off the main thread, only an Activity can post work to its UI thread here; any other
            // context gets a log entry and no toast.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(activity, msg, duration);
                        toast.show();
                    }
                });
            } else {
                //在子线程却使用非Activity中的Context，则将引起问题。
                AppLogger.e("ToastUtil运行在了子线程");
            }
        }

    }

    /**
     * String.format fills the resource's placeholders from args; an argument count or type that
     * does not fit the pattern throws.
     */
    public static void show(Context context, int msgId, Object... args) {
        show(context, String.format(context.getResources().getString(msgId), args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, Object... args) {
        show(context, String.format(msg, args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int msgId, int duration, Object... args) {
        show(context, String.format(context.getResources().getString(msgId), args), duration);
    }

    public static void show(Context context, String msg, int duration, Object... args) {
        show(context, String.format(msg, args), duration);
    }

    public static void showCenter(final Context context, int msgId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msgId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenter(final Context context, String msg) {
        showCenter(context, msg, Toast.LENGTH_LONG);
    }

    public static void showCenter(final Context context, String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


}
