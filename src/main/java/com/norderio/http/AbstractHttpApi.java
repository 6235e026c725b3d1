/*
 * Sends requests through the Apache client it is given and builds those requests: UTF-8 form POSTs
 * from varargs pairs or from a map plus an optional jparams field, GETs with the pairs added as a
 * query, and an unopened multipart HttpURLConnection. Each doHttpPost builds a POST and runs it
 * through doHttpRequest. The parser overload of doHttpRequest first gets the reply text and then
 * parses it. TIMEOUT bounds both clients from createHttpClient and the connections it prepares.
 */
package com.norderio.http;

import com.norderio.error.NorderioCredentialsException;
import com.norderio.error.NorderioException;
import com.norderio.error.NorderioParseException;
import com.norderio.parsers.json.NorderioType;
import com.norderio.parsers.json.Parser;
import com.norderio.utils.JSONUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * HttpApi over an Apache DefaultHttpClient: form posts in UTF-8, replies read as text; 401 is a
 * credentials error, any other status but 200 a NorderioException.
 */
public abstract class AbstractHttpApi implements HttpApi {
    /**
     * Thirty seconds in milliseconds, used as connect and socket timeout in createHttpClient and
     * as connect and read timeout in createHttpURLConnectionPost.
     */
    private static final int TIMEOUT = 30 * 1000;
    private static final String CHARSET = "UTF-8";

    protected final DefaultHttpClient mHttpClient;

    /**
     * The client is kept as given; it only has TIMEOUT set if it came from createHttpClient.
     */
    public AbstractHttpApi(DefaultHttpClient httpClient) {
        mHttpClient = httpClient;
    }

    public static DefaultHttpClient createHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        return client;
    }

    @Override
    public NorderioType doHttpRequest(HttpRequestBase request, Parser<? extends NorderioType> parser)
            throws NorderioCredentialsException, NorderioParseException, NorderioException, IOException {
        // Any status but 200 throws inside this call, so the parser only ever sees a 200 body.
        String text = doHttpRequest(request);
        try {
            return JSONUtils.consume(parser, text);
        } catch (JSONException e) {
            throw new NorderioParseException(e.getMessage());
        }
    }

    @Override
    public String doHttpRequest(HttpRequestBase request)
            throws NorderioCredentialsException, NorderioParseException, NorderioException, IOException {
        HttpResponse response = mHttpClient.execute(request);
        int status = response.getStatusLine().getStatusCode();
        // The body is read before the status is checked so that a failing reply can carry it in
        // the NorderioException; a reply without an entity counts as empty text.
        String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), CHARSET);
        if (status == HttpStatus.SC_OK) {
            return text;
        }
        if (status == HttpStatus.SC_UNAUTHORIZED) {
            throw new NorderioCredentialsException(response.getStatusLine().toString());
        }
        // Every other status ends here, including other 2xx codes such as 204.
        throw new NorderioException(response.getStatusLine().toString(), text);
    }

    @Override
    public HttpPost createHttpPost(String url, NameValuePair... nvps) {
        return post(url, Arrays.asList(nvps));
    }

    @Override
    public HttpPost createHttpPost(String url, Map<String, String> nvps, String jparams) {
        // Fields follow the map's iteration order, with jparams last; a null jparams leaves that
        // field out, and a map key named jparams is sent as well, giving two such fields.
        List<NameValuePair> list = new ArrayList<>();
        for (Map.Entry<String, String> e : nvps.entrySet()) {
            list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
        }
        if (jparams != null) {
            list.add(new BasicNameValuePair("jparams", jparams));
        }
        return post(url, list);
    }

    private static HttpPost post(String url, List<NameValuePair> nvps) {
        HttpPost post = new HttpPost(url);
        try {
            // UTF-8 is a charset every Java platform must support, so the checked exception is
            // only rethrown unchecked.
            post.setEntity(new UrlEncodedFormEntity(nvps, CHARSET));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return post;
    }

    @Override
    public HttpGet createHttpGet(String url, NameValuePair... nvps) {
        String query = URLEncodedUtils.format(Arrays.asList(nvps), CHARSET);
        return new HttpGet(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
    }

    @Override
    public HttpURLConnection createHttpURLConnectionPost(URL url, String boundary) throws IOException {
        // openConnection only prepares the connection, and nothing is sent until the caller writes
        // the body; a non-HTTP URL fails this cast.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        return conn;
    }

    @Override
    public String doHttpPost(String url, NameValuePair... nvps)
            throws NorderioCredentialsException, NorderioParseException, NorderioException, IOException {
        return doHttpRequest(createHttpPost(url, nvps));
    }

    @Override
    public String doHttpPost(String url, Map<String, String> nvps, String jparams)
            throws NorderioCredentialsException, NorderioParseException, NorderioException, IOException {
        return doHttpRequest(createHttpPost(url, nvps, jparams));
    }
}
