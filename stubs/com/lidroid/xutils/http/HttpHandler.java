// Stand-in for xUtils' HttpHandler (com.lidroid.xutils), which no registry serves: a running
// request that can be paused (cancelled) and resumed (started again; a download goes on from the
// bytes it has when it was started with autoResume).
package com.lidroid.xutils.http;

import com.zhy.http.okhttp.request.RequestCall;

public class HttpHandler<T> {
    public interface Starter {
        RequestCall start();
    }

    private final Starter starter;
    private RequestCall call;

    public HttpHandler(Starter starter) {
        this.starter = starter;
        this.call = starter.start();
    }

    public void pause() {
        call.cancel();
    }

    public void resume() {
        call.cancel();
        call = starter.start();
    }
}
