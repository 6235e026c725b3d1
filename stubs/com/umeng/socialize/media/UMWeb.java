// Stand-in for UMeng share's UMWeb (com.umeng.socialize.media), a service that is not rebuilt: a
// shared link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
