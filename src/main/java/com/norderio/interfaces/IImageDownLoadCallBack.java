package com.norderio.interfaces;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Results of DownLoadImageService: the image, then the file it was saved to, or a failure.
 */
public interface IImageDownLoadCallBack {
    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
