/*
 * Downloads an update APK through `FileApi` to a fixed save path and mirrors its progress in a
 * single notification. When the download finishes, it stores the new version code in preferences
 * and can start installation. `onStart` creates the notification manager and builder fields;
 * `onLoading`, `onSuccess` and `onFailure` reuse them, so they rely on `onStart` running first.
 * `startDownload` returns the `HttpHandler` that `FileApi` gives back for the request.
 */
package com.norderio.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.norderio.activity.R;
import com.norderio.http.BaseApi;
import com.norderio.http.FileApi;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

public class DownloadUpdataApk {

    /**
     * Preferences key under which `onSuccess` stores the version code of the downloaded APK.
     */
    public static final String VERSION_TAG="local_apk_version";
    private Context context;
    private Notification notification;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private String downUrl;
    private String savePath;
    /**
     * `mInstall` decides whether `onSuccess` launches the installer and makes the notification tap
     * open it.
     */
    private boolean mShowNotify,mInstall;
    private String mVersionCode;

    public DownloadUpdataApk(Context context, String url, String versionCode, boolean mShowNotify, boolean mInstall)
    {
        this.downUrl = url;
        this.savePath=Constants.getDownApkPath();
        this.context = context;
        this.mShowNotify=mShowNotify;
        this.mInstall=mInstall;
        this.mVersionCode=versionCode;
    }

    public HttpHandler<File> startDownload()
    {
        // The file is written to `savePath`, which `onSuccess` later reads back to build the
        // install URI.
        return FileApi.downloadFileApk(new BaseApi.Callback(){

            @Override
            public void onStart(int requestCode, Object reqData)
            {
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification starts as ongoing with progress 0 of 100.
                mBuilder = new NotificationCompat.Builder(context);
                mBuilder.setContentTitle(context.getString(br.com.dina.ui.R.string.app_name))
                        .setTicker(AppUtil.getRString(R.string.app_downloading))
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setProgress(100, 0, false);
                notification = getNotification(mBuilder);
                if(mShowNotify){

                }
                // The same id 1 is used for every update, so each call replaces one notification,
                // and `onFailure` can cancel it by that id.
                mNotificationManager.notify(1, notification);
            }

            @Override
            public void onLoading(long total, long current, int requestCode, Object reqData)
            {
                // The raw percentage is remapped so the bar starts at half. Below 60 it becomes
                // (p+100)/2, so 0 shows 50 and 59 shows 79. From 60 to 79 it becomes p+20, so 60
                // shows 80 and 79 shows 99. Raw values 80 to 99 return without any update. Only
                // 100 passes through unchanged.
                int progress=Math.round((float)current /total*100);
                if(progress<60){
                    progress=progress+100;
                    progress=progress/2;
                }else if(progress<80){
                    progress=progress+20;
                }else if(progress!=100){
                    return;
                }
                mBuilder.setProgress(100, progress, false);
                notification = getNotification(mBuilder);
                if(mShowNotify){

                }
                mNotificationManager.notify(1, notification);
            }

            @Override
            public void onSuccess(Object obj, int requestCode, Object reqData)
            {
                mBuilder.setProgress(100, 100, false);
                // Points at the same `savePath` the download was written to.
                Uri uri = Uri.fromFile(new File(savePath));
                // The version is recorded before any install attempt, whether or not `mInstall` is
                // set.
                PreferencesUtils.putString(context,VERSION_TAG, mVersionCode);
                if(mInstall){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // Tapping the finished notification reopens the package installer for the
                    // saved APK.
                    PendingIntent pi = PendingIntent.getActivity(context, 1, intent, 16);
                    mBuilder.setContentIntent(pi);
                    AppUtil.installApk(context,uri);
                }

                // The title switches to the success text while the bar stays at 100.
                mBuilder.setContentTitle(AppUtil.getRString(R.string.app_download_success));
                notification = getNotification(mBuilder);
                mNotificationManager.notify(1, notification);
            }

            @Override
            public void onFailure(HttpException error, String msg, int requestCode, Object reqData, String cacheKey, String cacheInfo)
            {
                // On failure the notification is removed and the stored version is left unchanged.
                mNotificationManager.cancel(1);
            }
        }, downUrl, savePath, "UPDATA_APK_TAG");
    }

    /**
     * Also stores the built notification in the `notification` field, so callers and the field
     * always hold the same object.
     */
    public Notification getNotification(NotificationCompat.Builder builder)
    {
        notification = builder.build();
        // Plain assignment replaces every flag the builder set, including the ongoing flag,
        // leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        return notification;
    }
}
