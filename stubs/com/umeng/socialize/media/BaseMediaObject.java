// Stand-in for the common base of UMeng share's media classes (com.umeng.socialize.media), a
// service that is not rebuilt: what a share carries; ShareAction takes any of them.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
