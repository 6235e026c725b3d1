// Stand-in for xUtils' RequestCallBack (com.lidroid.xutils), which no registry serves. The app's
// xUtils is one built over okhttp-utils, so it is an okhttp-utils Callback too; HttpUtils calls
// onStart, onLoading, onSuccess and onFailure on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RequestCallBack<T> extends Callback<Object> {
    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
