/*
 * Keeps the callback, api id, tag, url and body fixed at construction and forwards each xUtils
 * event to the callback with the id and tag added; a reply that Gson cannot read is turned into a
 * failure.
 */
package com.norderio.http;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.norderio.bean.json.NorderioBean;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Hands one reply to a BaseApi.Callback: the text parsed with Gson into ApiInt.getApiType(id)
 * (the text itself when the id has no type), with the id and the tag; a failure with the request's
 * url and body. HttpUtils calls it on the main thread.
 */
public class StringCallback extends RequestCallBack<String> {
    private final BaseApi.Callback callback;
    private final int id;
    private final Object tag;
    private final String url;
    private final String request;

    public StringCallback(BaseApi.Callback callback, int id, String url, String request) {
        // Without a tag the callback gets null as userTag.
        this(callback, id, null, url, request);
    }

    public StringCallback(BaseApi.Callback callback, int id, Object tag, String url, String request) {
        this.callback = callback;
        this.id = id;
        this.tag = tag;
        this.url = url;
        this.request = request;
    }

    @Override
    public void onStart() {
        callback.onStart(id, tag);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        callback.onLoading(total, current, id, tag);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Type type = ApiInt.getApiType(id);
        Object result = responseInfo.result;
        if (type != null) {
            try {
                // A Gson error sends the call to onFailure with the raw text as msg, so the
                // callback gets onFailure instead of onSuccess.
                result = new Gson().fromJson(responseInfo.result, type);
            } catch (RuntimeException e) {
                onFailure(new HttpException(e), responseInfo.result);
                return;
            }
            // The raw reply text is kept on a NorderioBean beside the parsed fields.
            if (result instanceof NorderioBean) {
                ((NorderioBean) result).sourceJson = responseInfo.result;
            }
        }
        callback.onSuccess(result, id, tag);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // httpErrCode is static and shared, so every failed request overwrites it, parse errors
        // included.
        BaseApi.httpErrCode = error.getExceptionCode();
        callback.onFailure(error, msg, id, tag, url, request);
    }

    /**
     * The okhttp-style methods are empty; nothing here forwards them to the callback.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
    }
}
