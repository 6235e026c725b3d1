// Stand-in for okhttp-utils' Callback (com.zhy.http.okhttp), which no registry serves: the reply is
// parsed on the HTTP thread, then onResponse or onError runs on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
