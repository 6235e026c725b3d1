/*
 * Fetches the image at a URL through Glide at its original size, saves it as a JPEG under a random
 * name in the app's picture directory, asks the media scanner to index it, and then tells the
 * callback how it went. `run` blocks the calling thread on Glide's `get()` until the bitmap
 * arrives, then hands it to `saveImageToGallery`. That method records the written file in
 * `currentFile`, which `run`'s finally block reads to decide between success and failure.
 */
package com.norderio.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.norderio.interfaces.IImageDownLoadCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public  class DownLoadImageService implements Runnable
{
    private String url;
    private IImageDownLoadCallBack callBack;
    /**
     * Set only by `saveImageToGallery`, so it stays null when the load throws or yields no bitmap.
     */
    private File currentFile;
    private Context context;
    public DownLoadImageService(Context context, String url, IImageDownLoadCallBack callBack)
    {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run()
    {
        Bitmap bitmap = null;
        try
        {
            // `get()` waits for the whole load, so `run` returns only after the image has been
            // fetched, decoded and saved.
            bitmap = Glide.with(context).load(url).asBitmap() .into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
            if (bitmap != null){
                saveImageToGallery(context,bitmap);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Success needs both a bitmap and a file on disk; the null check on the bitmap comes
            // first, so a failed load never reads `currentFile`.
            if (bitmap != null && currentFile.exists())
            {
                // On success the callback gets two calls, first with the bitmap and then with the
                // saved file.
                callBack.onDownLoadSuccess(bitmap);
                callBack.onDownLoadSuccess(currentFile);
            } else
            {
                callBack.onDownLoadFailed();
            }
        }
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Constants.getPicPath());
        if (!appDir.exists())
        {
            appDir.mkdirs();
        }
        // A fresh UUID per call means repeated downloads of the same URL create separate files
        // instead of overwriting one.
        String fileName = UUID.randomUUID().toString().trim() + ".jpg";
        currentFile =new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scanner broadcast is sent even when writing the file failed above, because the I/O
        // exceptions are only printed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }

}
