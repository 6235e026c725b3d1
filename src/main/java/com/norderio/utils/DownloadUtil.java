/*
 * Enqueues downloads with the system `DownloadManager` and keeps a private file that maps each
 * download id to its URL. As a receiver, `onReceive` takes the id from the incoming intent and
 * acts only on ids found in that map: it queries the download's status, passes finished downloads
 * to the subclass's `onDownloadComplete`, and drops the id. The map is read and rewritten whole
 * each time through Java serialization, so `downloadFile` and `onReceive` share it only through
 * that file.
 */
package com.norderio.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.lidroid.xutils.util.LogUtils;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public abstract class DownloadUtil extends BroadcastReceiver
{
    /**
     * Private file name made from the package name plus "id_list" with no separator, e.g.
     * "com.norderio.utilsid_list".
     */
    public static final String ID_LIST = DownloadUtil.class.getPackage().getName() + "id_list";
    @SuppressLint("NewApi")
    public static boolean downloadFile(Context context, String url, String fileName, String titName) {
        // Only the request URI uses the GB2312-encoded form; the MIME lookup below still uses the
        // raw URL.
        Uri resource = Uri.parse(encodeGB(url));
        Request request = new Request(resource);
        request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
        // Mobile and Wi-Fi are allowed, but roaming is not.
        request.setAllowedOverRoaming(false);
        // 设置文件类型，可以在下载结束后自动打开该文件
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        // 在通知栏中显示，默认就是显示的
        request.setShowRunningNotification(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // sdcard的目录下的download文件夹，必须设置
        request.setVisibleInDownloadsUi(true);
        // Saved to the public "/download/" directory under the caller-supplied file name.
        request.setDestinationInExternalPublicDir("/download/", fileName);
        request.setTitle(titName);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 获取此次下载的ID
        long refernece = manager.enqueue(request);
        // Read-modify-write: the whole map is loaded, the new id is added, and the file is
        // rewritten.
        HashMap<String, String> mIdList = readIdList(context);
        // The key is the download id as a decimal string, which is the form `onReceive` later
        // looks up.
        mIdList.put(refernece + "", url);
        writeIdList(context, mIdList);
        // The only return is true; a failure in `enqueue` surfaces as an exception, never as
        // false.
        return true;
    }

    public static String encodeGB(String string) {
        //转换中文编码
        String split[] = string.split("/");
        for (int i = 1; i < split.length; i++) {
            try {
                split[i] = URLEncoder.encode(split[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                // If GB2312 is unavailable, that segment is joined without encoding.
                e.printStackTrace();
            }
            split[0]=split[0]+"/"+split[i];
        }
        // `URLEncoder` writes spaces as "+", and a real "+" was already turned into "%2B", so this
        // replace affects only spaces.
        split[0]=split[0].replaceAll("\\+","%20");//处理空格
        return split[0];
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> readIdList(Context context) {
        ObjectInputStream ois;
        HashMap<String, String> mIdList = null;
        try {
            ois = new ObjectInputStream(context.openFileInput(ID_LIST));
            try {
                mIdList = (HashMap<String, String>) ois.readObject();
            } catch (Exception e) {
            }
            ois.close();
        } catch (Exception e1) {
        }
        if (mIdList == null) {
            mIdList = new HashMap<String, String>();
        }
        return mIdList;
    }

    /**
     * Overwrites the whole file, and write errors are swallowed, so a failed write leaves the map
     * as it was on disk.
     */
    private static void writeIdList(Context context, HashMap<String, String> idList) {

        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(context.openFileOutput(ID_LIST, Context.MODE_PRIVATE));
            try {
                oos.writeObject(idList);
            } catch (Exception e) {
            }
            oos.close();
        } catch (Exception e1) {
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra reads as 0, which is treated as "no id".
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        HashMap<String, String> idList = readIdList(context);
        // Ids not enqueued through `downloadFile` are ignored.
        if (downId != 0 && idList.containsKey(downId + "")) {
            queryDownloadStatus(context, downId);
            // The id is dropped after one status check whatever the status, so later broadcasts
            // for the same id do nothing.
            idList.remove(downId + "");
            writeIdList(context, idList);
        }
    }
    /**
     * Hook that subclasses implement; it receives the local URI and file name of a download that
     * finished successfully.
     */
    protected abstract void onDownloadComplete(Context paramContext, String localURI, String local_filename);

    @SuppressLint("NewApi")
    private String queryDownloadStatus(Context context, long id)
    {
        DownloadManager.Query query = new DownloadManager.Query();
        //使用setFilterById设置过滤
        query.setFilterById(id);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = dm.query(query);
        if (cursor.moveToFirst())
        {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // PAUSED and PENDING fall through into RUNNING's `break`, so a paused download logs
            // three lines and nothing else happens.
            switch (status)
            {
                case DownloadManager.STATUS_PAUSED:
                    LogUtils.i("down STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    LogUtils.i("down STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    LogUtils.i("down STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //获取文件路径
                    LogUtils.i("down successful");
                    String local_uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String local_filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    // Only a successful download reaches the subclass hook.
                    onDownloadComplete(context, local_uri, local_filename);
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    LogUtils.i("down STATUS_FAILED");
                    // Removes the failed download from `DownloadManager`.
                    dm.remove(id);
                    break;
            }
        }
        // The cursor is closed even when the query returns no row.
        cursor.close();
        // The only return is null; the status is acted on inside the method, never returned.
        return null;
    }
}
