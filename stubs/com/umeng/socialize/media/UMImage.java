// Stand-in for UMeng share's UMImage (com.umeng.socialize.media), a service that is not rebuilt: a
// shared image, from a URL, a bitmap, a drawable resource or a file.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {

    private final Object image;

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public UMImage(Context context, int resId) {
        image = resId;
    }

    public UMImage(Context context, File file) {
        image = file;
    }
}
