/*
 * When a download completes, hands the file to AppUtil.installApk if its name ends in .apk in any
 * letter case. Files with other names are left alone.
 */
package com.norderio.receiver;

import android.content.Context;
import android.net.Uri;

import com.norderio.utils.AppUtil;
import com.norderio.utils.DownloadUtil;

import java.util.Locale;

public class DownloadReceiver extends DownloadUtil {

    @Override
    protected void onDownloadComplete(Context context, String downloadFileUri, String downloadFileName) {
        if (downloadFileName.toLowerCase(Locale.CHINESE).endsWith(".apk")) {
            AppUtil.installApk(context, Uri.parse(downloadFileUri));
        }
    }

}
