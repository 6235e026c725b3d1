package com.norderio.utils;

import android.content.Context;
import android.provider.Settings;

public class SystemUtils {
    /** An id of this device (Android's ANDROID_ID), "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
