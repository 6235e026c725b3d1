// Stand-in for xUtils' HttpRequest (com.lidroid.xutils), which no registry serves: only the
// method names the senders pass.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
