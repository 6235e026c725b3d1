// Stand-in for xUtils' LogUtils (com.lidroid.xutils), which no registry serves: log lines under
// the tag "xUtils".
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("xUtils", msg);
    }

    public static void i(String msg) {
        Log.i("xUtils", msg);
    }
}
