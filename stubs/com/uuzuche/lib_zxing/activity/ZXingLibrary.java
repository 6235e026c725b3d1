// Stand-in for lib_zxing's ZXingLibrary (com.uuzuche.lib_zxing), which no registry serves. The real
// one sizes its capture screen to the display; here decoding needs no set-up (see CodeUtils).
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
