// Stand-in for xUtils' ResponseInfo (com.lidroid.xutils), which no registry serves: the result of
// a request (the reply text, or the downloaded file).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
