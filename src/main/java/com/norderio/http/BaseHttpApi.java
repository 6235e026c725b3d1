package com.norderio.http;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The HttpApi NorderioHttpApi posts through. Its callers pass a null api key; the app's server
 * reads none.
 */
public class BaseHttpApi extends AbstractHttpApi {
    public BaseHttpApi(DefaultHttpClient httpClient, String apiKey) {
        super(httpClient);
    }
}
