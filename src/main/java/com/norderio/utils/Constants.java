package com.norderio.utils;

import android.os.Environment;

import com.norderio.activity.R;

import java.io.File;

/**
 * Fixed values and paths of the app.
 */
public class Constants {
    /**
     * Where the config (command 0001, whose reply gives every other URL) is fetched. A setting:
     * the system property norderio.config_url, else the API server on this machine.
     */
    public static String CONFIG_URL = System.getProperty("norderio.config_url", "http://127.0.0.1:8080/api/0001");

    /** Preference key of the user agent last reported for the user. */
    public static final String USER_ID_UA = "user_id_ua";

    /** Frames of the scan guide on the main screen, drawn in turn (res holds one guide picture so far). */
    public static final int[] MAIN_SCAN_GUIDE_RES_IDS = {R.drawable.cut_pic_guide};

    /**
     * Baidu's sign-in page; after sign-in it goes on to the app's callback page
     * (http://app.winescan.example/...), whose JSON LoginActivity reads.
     */
    public static final String baiduLoginUrl = "https://openapi.baidu.com/oauth/2.0/authorize?response_type=code"
            + "&client_id=YOUR_BAIDU_API_KEY&display=mobile&redirect_uri=http://app.winescan.example/baidu/callback";

    private static String appDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "Norderio";
    }

    /** Saved pictures. */
    public static String getPicPath() {
        return appDir() + File.separator + "pic";
    }

    /** Compressed pictures before upload. */
    public static String getPicTempPath() {
        return appDir() + File.separator + "temp";
    }

    /** Pictures made for sharing. */
    public static String getPicPathShare() {
        return appDir() + File.separator + "share";
    }

    /** The downloaded update of the app. */
    public static String getDownApkPath() {
        return appDir() + File.separator + "download" + File.separator + "norderio.apk";
    }

    public static String getWeixinAppId() {
        return "YOUR_WEIXIN_APP_ID";
    }

    public static String getBaichuanPid() {
        return "YOUR_BAICHUAN_PID";
    }
}
