// Stand-in for okhttp-utils' RequestCall (com.zhy.http.okhttp), which no registry serves: one
// okhttp3 call that can be run with a Callback (reply on the main thread) or cancelled.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every callback here gets id 0, and a cancelled call gets no callback at all. okhttp-utils passes
 * the request's id instead and reports a cancelled call through onError.
 */
public class RequestCall {
    private final OkHttpClient client;
    private final Request request;
    private Call call;

    public RequestCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public synchronized Call getCall() {
        if (call == null) {
            call = client.newCall(request);
        }
        return call;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                if (!c.isCanceled()) {
                    OkHttpUtils.runOnMain(() -> callback.onError(c, e, id));
                }
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(() -> callback.onResponse(result, id));
                } catch (final Exception e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(c, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        getCall().cancel();
    }
}
