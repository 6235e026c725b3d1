/*
 * Response wrapper carrying two lists of WineMarkTagsBean, commTag and tag, each returned exactly
 * as stored. Both lists are null until their setters run.
 */
package com.norderio.bean.json;

import java.util.List;

public class WineMarkBean extends BaseApiBean{

    private static final long serialVersionUID = -8942602706023989866L;
    private List<WineMarkTagsBean> commTag;
    private List<WineMarkTagsBean> tag;

    public WineMarkBean() {
    }

    public List<WineMarkTagsBean> getComTag() {
        return commTag;
    }

    public void setComTag(List<WineMarkTagsBean> commTag) {
        this.commTag = commTag;
    }

    public List<WineMarkTagsBean> getTag() {
        return tag;
    }

    public void setTag(List<WineMarkTagsBean> tag) {
        this.tag = tag;
    }
}
