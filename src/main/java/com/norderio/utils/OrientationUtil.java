package com.norderio.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses a fixed orientation for a translucent activity (it throws). On that version
 * such an activity's orientation is left unspecified and requests to set it are skipped.
 */
public class OrientationUtil {
    /** Whether setRequestedOrientation must be skipped for the activity. */
    public static boolean isHandleRequestedOrientation(Activity activity) {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent(activity);
    }

    /** Called before super.onCreate: clears a fixed orientation where isHandleRequestedOrientation. */
    public static void handleTranslucentAndOrientation(Activity activity) {
        if (!isHandleRequestedOrientation(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isTranslucent(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }
}
