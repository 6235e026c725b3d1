package com.norderio.http;

import android.content.Context;
import android.os.Build;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.norderio.bean.AccountBean;
import com.norderio.config.SysConfig;
import com.norderio.ui.base.NordeRioApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the request senders: the reply Callback, the HTTP clients and the JSON pieces every
 * jparams body is built from.
 */
public class BaseApi {

    /**
     * Replies of one request, on the main thread. requestCode is the api id the sender passed to
     * StringCallback, userTag its tag. onFailure gets the request's url and jparams body last.
     */
    public interface Callback {
        void onStart(int requestCode, Object userTag);

        void onLoading(long total, long current, int requestCode, Object userTag);

        void onSuccess(Object responseObject, int requestCode, Object userTag);

        void onFailure(HttpException error, String msg, int requestCode, Object userTag, String url, String request);
    }

    /** The code of the last failed request (its HTTP status, "0" when no reply came). */
    public static String httpErrCode = "0";

    private static HttpUtils sHttp;

    public static synchronized HttpUtils getHttp() {
        if (sHttp == null) {
            sHttp = new HttpUtils();
        }
        return sHttp;
    }

    /** A client with a connect timeout of timeout milliseconds. */
    public static HttpUtils getHttp(int timeout) {
        return new HttpUtils(timeout);
    }

    public static HttpUtils getnotCacheHttp() {
        return new HttpUtils();
    }

    public static RequestParams getRequestParams() {
        return new RequestParams();
    }

    public static JSONObject getJSONObject() {
        return new JSONObject();
    }

    /** {"user_id","session_id"} of the stored account; empty without one. */
    public static JSONObject getUserJSONObject() {
        return getUserJSONObject(new JSONObject());
    }

    /** Puts user_id and session_id of the stored account into json and returns it. */
    public static JSONObject getUserJSONObject(JSONObject json) {
        AccountBean account = NordeRioApplication.getInstance().getAccountBean();
        if (account != null) {
            try {
                json.put("user_id", account.getUserId());
                json.put("session_id", account.getSessionId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /** The phone model, the user and the app info, the base of the newer commands. */
    public static JSONObject getObjectWithModelUserAppinfo() throws JSONException {
        JSONObject json = getJSONObject();
        json.put("model", Build.MODEL);
        json.put("user", getUserJSONObject());
        JSONObject appinfo = new JSONObject();
        appinfo.put("platform", "android");
        Context context = NordeRioApplication.getInstance();
        try {
            appinfo.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        json.put("appinfo", appinfo);
        return json;
    }

    public static JSONObject getBaseRequestParams() throws JSONException {
        return getObjectWithModelUserAppinfo();
    }

    public static JSONObject getBaseRequestParams(String command) throws JSONException {
        JSONObject json = getObjectWithModelUserAppinfo();
        json.put("command", command);
        return json;
    }

    public static JSONObject getJSONObjectWithBaseParams(int command) throws JSONException {
        return getBaseRequestParams(String.valueOf(command));
    }

    /** The domain of the static wine data (share entry "5" of system.ini). */
    public static String getDomainUrl() {
        return SysConfig.getDomainUrl();
    }
}
