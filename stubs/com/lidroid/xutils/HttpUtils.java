// Stand-in for xUtils' HttpUtils (com.lidroid.xutils) in the app's okhttp-based form, which no
// registry serves: sends forms, multipart bodies and downloads over okhttp3 and reports to a
// RequestCallBack on the main thread (onStart, onLoading, then onSuccess or onFailure with the
// HTTP status). A cancelled request reports nothing.
package com.lidroid.xutils;

import android.graphics.Bitmap;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    private final OkHttpClient client;

    public HttpUtils() {
        client = OkHttpUtils.getOkHttpClient();
    }

    /** A client whose connect timeout is connTimeout milliseconds. */
    public HttpUtils(int connTimeout) {
        client = OkHttpUtils.getOkHttpClient().newBuilder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS).build();
    }

    public RequestCall send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        return send(method, url, null, callBack);
    }

    public RequestCall send(HttpRequest.HttpMethod method, String url, RequestParams params,
                            RequestCallBack<String> callBack) {
        Request request;
        try {
            request = request(method, url, params, body(params));
        } catch (IllegalArgumentException e) {
            return invalid(url, e, callBack);
        }
        return text(request, callBack);
    }

    /** A URL okhttp cannot take (e.g. "" before the config is loaded) fails like any request. */
    private RequestCall invalid(String url, IllegalArgumentException e, final RequestCallBack<?> cb) {
        final HttpException error = new HttpException(e);
        final String msg = "invalid url: " + url;
        OkHttpUtils.runOnMain(cb::onStart);
        OkHttpUtils.runOnMain(() -> cb.onFailure(error, msg));
        return new RequestCall(client, new Request.Builder().url("http://localhost/").build());
    }

    public RequestCall get(HttpRequest.HttpMethod method, String url, RequestParams params,
                           RequestCallBack<String> callBack) {
        return send(method, url, params, callBack);
    }

    /** Posts the params' entity (or its form fields); pause cancels, resume sends again. */
    public HttpHandler<String> postFile(final HttpRequest.HttpMethod method, final String url,
                                        final RequestParams params, final RequestCallBack<String> callBack) {
        return new HttpHandler<>(() -> send(method, url, params, callBack));
    }

    /** Posts the params' form fields with the file as the part name. */
    public RequestCall postFileOkhttp(String url, RequestParams params, String name, File file,
                                      RequestCallBack<String> callBack) {
        RequestBody part = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        try {
            return text(request(HttpRequest.HttpMethod.POST, url, params,
                    multipart(params, name, file.getName(), part)), callBack);
        } catch (IllegalArgumentException e) {
            return invalid(url, e, callBack);
        }
    }

    /** Posts the params' form fields with the bitmap, as a JPEG, as the part name. */
    public RequestCall postBitmapOkhttp(String url, RequestParams params, String name, Bitmap bitmap,
                                        RequestCallBack<String> callBack) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        RequestBody part = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
        try {
            return text(request(HttpRequest.HttpMethod.POST, url, params,
                    multipart(params, name, name + ".jpg", part)), callBack);
        } catch (IllegalArgumentException e) {
            return invalid(url, e, callBack);
        }
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume,
                                      RequestCallBack<File> callBack) {
        return download(url, target, autoResume, false, callBack);
    }

    /** A download that asks for the body unencoded, so its length (and progress) is known. */
    public HttpHandler<File> downloadIdentity(String url, String target, boolean autoResume,
                                              boolean autoRename, RequestCallBack<File> callBack) {
        // autoRename is ignored and the file always keeps the target path, where xUtils with
        // autoRename names it after the reply's file name.
        return download(url, target, autoResume, true, callBack);
    }

    private HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                       final boolean identity, final RequestCallBack<File> callBack) {
        return new HttpHandler<>(() -> {
            final File file = new File(target);
            Request.Builder b;
            try {
                b = new Request.Builder().url(HttpUrl.get(url == null ? "" : url));
            } catch (IllegalArgumentException e) {
                return invalid(url, e, callBack);
            }
            final long have = autoResume && file.exists() ? file.length() : 0;
            if (have > 0) {
                b.header("Range", "bytes=" + have + "-");
            }
            if (identity) {
                b.header("Accept-Encoding", "identity");
            }
            return enqueue(b.build(), callBack, response -> {
                boolean append = have > 0 && response.code() == 206;
                ResponseBody body = response.body();
                long done = append ? have : 0;
                long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                byte[] buf = new byte[8192];
                long lastPost = 0;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastPost > 200) {
                            lastPost = now;
                            loading(callBack, total, done);
                        }
                    }
                }
                loading(callBack, total < 0 ? done : total, done);
                return file;
            });
        });
    }

    /**
     * isUploading is always false, because only download progress is reported here; postFile and
     * the okhttp posts report no upload progress, unlike xUtils, whose upload entities report it
     * with isUploading true.
     */
    private static void loading(final RequestCallBack<?> cb, final long total, final long current) {
        OkHttpUtils.runOnMain(() -> cb.onLoading(total, current, false));
    }

    private Request request(HttpRequest.HttpMethod method, String url, RequestParams params, RequestBody body) {
        if (url == null) {
            throw new IllegalArgumentException("no url");
        }
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (String[] p : params.getQueryStringParams()) {
                u.addQueryParameter(p[0], p[1]);
            }
        }
        Request.Builder b = new Request.Builder().url(u.build());
        if (method == HttpRequest.HttpMethod.POST) {
            b.post(body == null ? new FormBody.Builder().build() : body);
        }
        return b.build();
    }

    /** The params' entity when set, else their form fields. */
    private static RequestBody body(RequestParams params) {
        if (params == null) {
            return null;
        }
        if (params.getBodyEntity() != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                params.getBodyEntity().writeTo(out);
                org.apache.http.Header type = params.getBodyEntity().getContentType();
                return RequestBody.create(type == null ? null : MediaType.parse(type.getValue()), out.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        FormBody.Builder f = new FormBody.Builder();
        for (String[] p : params.getBodyParams()) {
            if (p[1] != null) {
                f.add(p[0], p[1]);
            }
        }
        return f.build();
    }

    private static RequestBody multipart(RequestParams params, String name, String fileName, RequestBody part) {
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : params.getBodyParams()) {
            if (p[1] != null) {
                m.addFormDataPart(p[0], p[1]);
            }
        }
        return m.addFormDataPart(name, fileName, part).build();
    }

    private interface Reader<T> {
        T read(Response response) throws IOException;
    }

    private RequestCall text(Request request, RequestCallBack<String> callBack) {
        return enqueue(request, callBack, response -> response.body().string());
    }

    private <T> RequestCall enqueue(Request request, final RequestCallBack<T> cb, final Reader<T> reader) {
        RequestCall call = new RequestCall(client, request);
        OkHttpUtils.runOnMain(cb::onStart);
        call.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, new HttpException(e), e.toString());
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        String msg = response.body().string();
                        fail(c, new HttpException(response.code(), response.message()), msg);
                        return;
                    }
                    final T result = reader.read(response);
                    if (!c.isCanceled()) {
                        OkHttpUtils.runOnMain(() -> cb.onSuccess(new ResponseInfo<>(result)));
                    }
                } catch (IOException e) {
                    fail(c, new HttpException(e), e.toString());
                } finally {
                    response.close();
                }
            }

            private void fail(Call c, final HttpException e, final String msg) {
                if (!c.isCanceled()) {
                    OkHttpUtils.runOnMain(() -> cb.onFailure(e, msg));
                }
            }
        });
        return call;
    }
}
