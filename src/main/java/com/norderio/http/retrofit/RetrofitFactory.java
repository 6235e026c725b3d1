package com.norderio.http.retrofit;

import com.zhy.http.okhttp.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. The services take the full URL (ApiInt.getUrl) with @Url, so the
 * base URL is only a placeholder.
 */
public class RetrofitFactory {
    private static Retrofit sRetrofit;

    public static synchronized Retrofit getInstance() {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(OkHttpUtils.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }
}
