package com.norderio.utils;

import android.os.Bundle;

public class Util {
    /** The bundle's keys and values, one "key:value" a line, for logs. */
    public static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append('\n').append(key).append(':').append(bundle.get(key));
        }
        return sb.toString();
    }
}
