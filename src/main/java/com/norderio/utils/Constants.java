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
     * The app's callback page that Baidu's sign-in goes on to; LoginActivity reads the JSON of a
     * page under this prefix. A setting: the system property norderio.baidu_callback_url, else the
     * API server on this machine.
     */
    public static String baiduCallbackUrl = System.getProperty("norderio.baidu_callback_url", "http://127.0.0.1:8080/baidu/callback");

    /**
     * Baidu's sign-in page, which goes on to baiduCallbackUrl. A setting: the system property
     * norderio.baidu_login_url, else the API server on this machine.
     */
    public static String baiduLoginUrl = System.getProperty("norderio.baidu_login_url",
            "http://127.0.0.1:8080/baidu/authorize?response_type=code&display=mobile&redirect_uri=" + baiduCallbackUrl);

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
