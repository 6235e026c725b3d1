/*
 * Builds upload, image-inspection and download requests for numbered server commands and hands
 * them to the shared client from getHttp(). Each request method takes fresh RequestParams,
 * resolves the endpoint with ApiInt.getUrl(command), builds a JSON payload from getJSONObject or
 * getBaseRequestParams plus command-specific fields, logs it and attaches it as jparams. It then
 * sends either through the xUtils-style postFile/send path or the OkHttp-style
 * postFileOkhttp/postBitmapOkhttp path. Results reach the caller's Callback through
 * StringCallback, which carries the command number, the caller's tag, the URL and the logged JSON;
 * downloads report through DownCallback instead.
 */
package com.norderio.http;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norderio.utils.AppLogger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class FileApi extends BaseApi {

    /**
     * Adapts xUtils download events to the app Callback, adding a fixed api id and the caller's
     * tag to each forwarded event; the OkHttp-side overrides return null or have empty bodies, so
     * only the xUtils events reach the caller.
     */
    private static class DownCallback extends RequestCallBack<File> {
        private Callback callback;
        private Object tag;
        /**
         * Id returned with every event; each downloadFile overload in this class passes 2.
         */
        private int apiInt;

        public DownCallback(Callback callback, int apiInt, Object tag) {
            this.callback = callback;
            this.apiInt = apiInt;
            this.tag = tag;
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // Byte counts are forwarded unchanged, and the isUploading flag is not passed on.
            callback.onLoading(total, current, apiInt, tag);
        }

        @Override
        public void onStart() {
            callback.onStart(apiInt, tag);
        }

        @Override
        public void onFailure(HttpException arg0, String msg) {
            LogUtils.e("onFailure:" + arg0.getExceptionCode() + ",msg:" + msg);
            // The two trailing string arguments are always empty for downloads, unlike the values
            // StringCallback can supply.
            callback.onFailure(arg0, msg, apiInt, tag,"","");
        }

        @Override
        public void onSuccess(ResponseInfo<File> info) {
            // The caller receives the absolute path of the downloaded file as a String, not the
            // File object.
            callback.onSuccess(info.result.getAbsolutePath(), apiInt, tag);
        }

        @Override
        public File parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(Object response, int id) {

        }
    }

    /**
     * Uploads an image file for command 1015 and returns the OkHttp RequestCall. When group_id is
     * non-null the payload also gets classify "1", the caller's tag as imgId and the group id, so
     * the same tag object is both sent to the server and echoed back through StringCallback.
     */
    public static final RequestCall uploadFileWineImg(Callback callback, String filePath,
            String group_id, Object tag) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(1015);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject user = getUserJSONObject();
            json.put("command", String.valueOf(1015));
            json.put("img_url", "0");
            json.put("user", user);
            if (group_id != null) {
                json.put("classify", "1");
                json.put("imgId", tag);
                json.put("group_id", group_id);
            }

            content = json.toString();
            AppLogger.e("uploadFileWineImg :" + content);

            MultipartEntity entity = new MultipartEntity();
            entity.addPart("jparams", new StringBody(json.toString()));
            File file = new File(filePath);
            entity.addPart("img_binary", new FileBody(file));
            p.setBodyEntity(entity);
            // The JSON goes into p twice, once as a multipart part and once as a plain body
            // parameter, so either form is present in p.
            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is handed to the client separately under the field name img_binary, alongside
        // p.
        return getHttp().postFileOkhttp(url, p, "img_binary", new File(filePath), new StringCallback(callback, 1015, tag, url, content));
    }

    /**
     * Uploads an image file for command 1092 through the xUtils postFile path with img_url "0" and
     * the image as the img_binary part; this StringCallback is built without a caller tag.
     */
    public static final void searchWineLabel(Callback callback, String filePath) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(1092);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject user = getUserJSONObject();
            json.put("user", user);
            json.put("command", String.valueOf(1092));
            json.put("img_url", "0");
            content = json.toString();
            AppLogger.e("uploadFileWineImg :" + content);

            MultipartEntity entity = new MultipartEntity();
            entity.addPart("jparams", new StringBody(json.toString()));
            File file = new File(filePath);
            entity.addPart("img_binary", new FileBody(file));
            p.setBodyEntity(entity);


        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().postFile(HttpRequest.HttpMethod.POST, url, p, new StringCallback(callback, 1092, url, content));
    }

    /**
     * Delegates with null hci values, which the five-argument version omits because
     * TextUtils.isEmpty treats null as empty; the returned RequestCall is dropped.
     */
    public static final void searchWineLabel(Callback callback, final String filePath,
            String imgUrl) {
        searchWineLabel(callback, filePath, imgUrl, null, null);
    }

    /**
     * Sends command 1092 referring to an image by imgUrl, with jparams as a plain body parameter
     * through send(). hci_key and hci_result are added only when non-empty, so both null and ""
     * leave the field out of the JSON.
     */
    public static final RequestCall searchWineLabel(Callback callback, final String filePath,
            String imgUrl, String hciKey, String hciResult) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(1092);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject user = getUserJSONObject();
            json.put("user", user);
            json.put("command", String.valueOf(1092));
            json.put("img_url", imgUrl);
            if (!TextUtils.isEmpty(hciKey)) {
                json.put("hci_key", hciKey);
            }
            if (!TextUtils.isEmpty(hciResult)) {
                json.put("hci_result", hciResult);
            }

            content = json.toString();
            AppLogger.e("searchWineLabel :" + content);
            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getHttp().send(HttpRequest.HttpMethod.POST, url, p, new StringCallback(callback, 1092, url, content));
    }

    /**
     * Uploads raw image bytes for command 5005 as a media part named scanning.jpg, on top of
     * getBaseRequestParams with type "image". With null data only the jparams part is sent.
     * Returns the handler from the xUtils postFile path.
     */
    public static final HttpHandler<String> sendImageUploadByDataArray(Callback callback, byte[] data, Object tag) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(5005);
        String content = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("type", "image");
            content = json.toString();
            AppLogger.e("uploadFileWineImg :" + content);

            MultipartEntity entity = new MultipartEntity();
            entity.addPart("jparams", new StringBody(json.toString()));
            if (data != null) {
                entity.addPart("media", new ByteArrayBody(data, "scanning.jpg"));
            }
            p.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getHttp().postFile(HttpRequest.HttpMethod.POST, url, p, new StringCallback(callback, 5005, tag, url, content));
    }

    /**
     * The same 5005 image upload as sendImageUploadByDataArray but from a file path, sent through
     * postFileOkhttp with the file as the media field; jparams is also added as a body parameter.
     */
    public static final RequestCall sendImageUploadByFilePath(Callback callback, String filePath, Object tag) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(5005);
        String content = "";
        try {
            JSONObject json = getBaseRequestParams();
            json.put("type", "image");
            content = json.toString();
            AppLogger.e("uploadFileWineImg :" + content);

            MultipartEntity entity = new MultipartEntity();
            entity.addPart("jparams", new StringBody(json.toString()));
            if (filePath != null) {
                File file = new File(filePath);
                entity.addPart("media", new FileBody(file));
            }
            p.setBodyEntity(entity);
            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getHttp().postFileOkhttp(url, p, "media", new File(filePath), new StringCallback(callback, 5005, tag, url, content));
    }
    /**
     * Sends a File for command 5008 through OkHttp under the field name media. The JSON carries
     * the user object as authparams with authmode "user" and objPosiFlag 1, not the user/command
     * fields used by the other commands, and the file is passed to the client directly rather than
     * put in a multipart entity.
     */
    public static final RequestCall autoCropByAi(Callback callback, File file, Object tag) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(5008);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("objPosiFlag", 1);
            content = json.toString();
            AppLogger.e("autoCropByAi :" + content);
            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getHttp().postFileOkhttp(url, p, "media", file, new StringCallback(callback, 5008, tag, url, content));

    }
    @Deprecated
    public static final RequestCall sendInspectImage(Callback callback, Bitmap bitmap, Object tag) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(5008);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("objPosiFlag", 1);
            content = json.toString();
            AppLogger.e("autoCropByAi :" + content);
            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getHttp().postBitmapOkhttp(url, p, "media", bitmap, new StringCallback(callback, 5008, tag, url, content));

    }

    /**
     * Asks command 5008 to inspect an image by address instead of uploading bytes: img_url takes
     * the place of objPosiFlag and no file is attached. Here url is the image address and api is
     * the endpoint; the model string travels as the StringCallback tag, so it comes back with the
     * result.
     */
    public static final void sendInspectImage(Callback callback, String url, String model) {
        RequestParams p = getRequestParams();
        String api = ApiInt.getUrl(5008);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            json.put("authparams", getUserJSONObject());
            json.put("authmode", "user");
            json.put("img_url", url);

            content = json.toString();
            AppLogger.e("sendInspectImage :" + content);
            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHttp().postFile(HttpRequest.HttpMethod.POST, api, p, new StringCallback(callback, 5008, model, api, content));

    }

    /**
     * Delegates to the five-argument overload with both hci values null, so neither field is sent.
     */
    public static final void uploadScanningImg(Callback callback, String filePath, Object tag) {
        uploadScanningImg(callback, filePath, tag, null, null);
    }

    /**
     * Bitmap counterpart of the overload above, again with both hci values null.
     */
    public static final void uploadScanningImg(Callback callback, Bitmap bitmap, Object tag) {
        uploadScanningImg(callback, bitmap, tag, null, null);
    }

    /**
     * Command 1087 upload of raw bytes as an img_binary part named scanning.jpg in a multipart
     * entity sent through postFile. img_url is "0" because the image travels in the body; hci
     * fields are added only when non-empty; with null data only jparams is sent.
     */
    public static final void uploadScanningImgByByteArray(Callback callback, byte[] data, Object tag, String hciKey, String hciResult) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(1087);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject user = getUserJSONObject();
            json.put("user", user);
            json.put("command", String.valueOf(1087));
            if (!TextUtils.isEmpty(hciKey)) {
                json.put("hci_key", hciKey);
            }
            if (!TextUtils.isEmpty(hciResult)) {
                json.put("hci_result", hciResult);
            }
            json.put("img_url", "0");
            content = json.toString();
            AppLogger.e("uploadFileWineImg :" + content);

            MultipartEntity entity = new MultipartEntity();
            entity.addPart("jparams", new StringBody(json.toString()));
            if (data != null) {
                entity.addPart("img_binary", new ByteArrayBody(data, "scanning.jpg"));
            }
            p.setBodyEntity(entity);
        } catch (Exception e) {
        }
        getHttp().postFile(HttpRequest.HttpMethod.POST, url, p, new StringCallback(callback, 1087, tag, url, content));
    }

    /**
     * Routes into the six-argument version with bitmap null, which selects the img_url branch
     * there.
     */
    public static final void uploadScanningImg(Callback callback, String filePath, Object tag, String hciKey, String hciResult) {
        uploadScanningImg(callback, filePath, null, tag, hciKey, hciResult);
    }

    /**
     * Routes into the six-argument version with filePath null, which selects the bitmap upload
     * branch.
     */
    public static final void uploadScanningImg(Callback callback, Bitmap bitmap, Object tag, String hciKey, String hciResult) {
        uploadScanningImg(callback, null, bitmap, tag, hciKey, hciResult);
    }

    /**
     * Central 1087 sender. With a filePath, that string itself becomes img_url and no image bytes
     * are attached; with a null filePath, img_url is "0" and the bitmap is what carries the image.
     * Example: filePath "a.jpg" yields img_url "a.jpg" and a postFile call, while null yields
     * img_url "0" and a postBitmapOkhttp call.
     */
    public static final void uploadScanningImg(Callback callback, String filePath, Bitmap bitmap, Object tag, String hciKey, String hciResult) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(1087);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject user = getUserJSONObject();
            json.put("user", user);
            json.put("command", String.valueOf(1087));
            if (!TextUtils.isEmpty(hciKey)) {
                json.put("hci_key", hciKey);
            }
            if (!TextUtils.isEmpty(hciResult)) {
                json.put("hci_result", hciResult);
            }

            if (filePath != null) {
                json.put("img_url", filePath);
            } else {
                json.put("img_url", "0");
            }
            content = json.toString();
            AppLogger.e("uploadFileWineImg :" + content);

            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a path the bitmap is sent as multipart; otherwise only the img_url is posted
        if (filePath == null) {
            getHttp().postBitmapOkhttp(url, p, "img_binary", bitmap, new StringCallback(callback, 1087, tag, url, content));
        } else {
            getHttp().postFile(HttpRequest.HttpMethod.POST, url, p, new StringCallback(callback, 1087, tag, url, content));
        }
    }
    /**
     * Avatar upload for command 1008 with the same shape as uploadFileWineImg minus the group
     * fields: img_url "0", the file as img_binary, and jparams both in the entity and as a body
     * parameter.
     */
    public static final RequestCall uploadAvatar(Callback callback, String filePath, Object tag) {
        RequestParams p = getRequestParams();
        String url = ApiInt.getUrl(1008);
        String content = "";
        try {
            JSONObject json = getJSONObject();
            JSONObject user = getUserJSONObject();
            json.put("command", String.valueOf(1008));
            json.put("img_url", "0");
            json.put("user", user);

            content = json.toString();
            AppLogger.e("uploadAvatar :" + content);

            MultipartEntity entity = new MultipartEntity();
            entity.addPart("jparams", new StringBody(json.toString()));
            File file = new File(filePath);
            entity.addPart("img_binary", new FileBody(file));
            p.setBodyEntity(entity);
            p.addBodyParameter("jparams", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getHttp().postFileOkhttp(url, p, "img_binary", new File(filePath), new StringCallback(callback, 1008, tag, url, content));
    }

    /**
     * With no tag given, the url itself becomes the tag, so the url is what comes back with each
     * progress, start, failure and success event.
     */
    public static final HttpHandler<File> downloadFile(Callback callback, String url, String path) {
        return getHttp().download(url, path, true, new DownCallback(callback, 2, url));
    }

    /**
     * Same download as above, but the caller-supplied tag is echoed back instead of the url.
     */
    public static final HttpHandler<File> downloadFile(Callback callback, String url, String path, Object tag) {
        return getHttp().download(url, path, true, new DownCallback(callback, 2, tag));
    }

    public static final HttpHandler<File> downloadFile(Callback callback, String url, String path, Object tag, int api) {
        // The client is chosen by getHttp(api), yet DownCallback still reports 2 rather than api;
        // for example, api 7 changes which client downloads but the caller still sees id 2.
        return getHttp(api).download(url, path, true, new DownCallback(callback, 2, tag));
    }

    public static final HttpHandler<File> downloadFileApk(Callback callback, String url, String path, Object tag) {
        // Uses downloadIdentity instead of download, with its own flag values; event reporting is
        // the same DownCallback with id 2 and the caller's tag.
        return getHttp().downloadIdentity(url, path,false,true, new DownCallback(callback, 2, tag));
    }
}
