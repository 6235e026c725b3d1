package com.norderio.utils;

import android.graphics.Color;

/**
 * Colours between two colours, for animations.
 */
public class ColorUtils {
    /** The colour at fraction (0..1) of the way from from to to, per ARGB channel. */
    public static int caculateColor(int from, int to, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb(mix(Color.alpha(from), Color.alpha(to), f), mix(Color.red(from), Color.red(to), f),
                mix(Color.green(from), Color.green(to), f), mix(Color.blue(from), Color.blue(to), f));
    }

    /** The same for "#aarrggbb" texts, as "#aarrggbb". */
    public static String caculateColor(String from, String to, float fraction) {
        return String.format("#%08x", caculateColor(Color.parseColor(from), Color.parseColor(to), fraction));
    }

    private static int mix(int a, int b, float f) {
        return Math.round(a + (b - a) * f);
    }
}
