// Stand-in for UMeng share's UMMin (com.umeng.socialize.media), a service that is not rebuilt: a
// shared WeChat mini-program page.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
