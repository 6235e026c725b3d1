package com.norderio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.net.InetAddress;

public class InternetUtil {
    /** 0 offline, 1 Wi-Fi, 2 another network. */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** Whether the host of the domain URL resolves. */
    public static boolean analyseDomain(String domain) {
        try {
            String host = Uri.parse(domain).getHost();
            return host != null && InetAddress.getByName(host) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
