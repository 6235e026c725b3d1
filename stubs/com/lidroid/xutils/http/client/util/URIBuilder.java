// Stand-in for xUtils' URIBuilder (com.lidroid.xutils), which no registry serves: adds encoded
// query parameters to a URL.
package com.lidroid.xutils.http.client.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class URIBuilder {
    private final String url;
    private final List<String[]> params = new ArrayList<>();

    public URIBuilder(String url) throws URISyntaxException {
        new URI(url);
        this.url = url;
    }

    public URIBuilder addParameter(String name, String value) {
        params.add(new String[]{name, value});
        return this;
    }

    public URI build(Charset charset) throws URISyntaxException {
        StringBuilder sb = new StringBuilder(url);
        // Parameters are appended to the end of the string, so a URL with a #fragment gets them
        // after it; xUtils puts them in the query.
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        try {
            for (String[] p : params) {
                sb.append(sep).append(URLEncoder.encode(p[0], charset.name())).append('=')
                        .append(p[1] == null ? "" : URLEncoder.encode(p[1], charset.name()));
                sep = "&";
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new URISyntaxException(url, e.getMessage());
        }
        return new URI(sb.toString());
    }
}
