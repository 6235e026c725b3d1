/*
 * Adds one WineMarkTagsBean, tag, to the command, result and alert text inherited from
 * BaseApiBean.
 */
package com.norderio.bean.json;

public class AddWineMarkBean extends BaseApiBean {
    private static final long serialVersionUID = 3509411362260063455L;

    private WineMarkTagsBean tag;

    public WineMarkTagsBean getTag() {
        return tag;
    }

    public void setTag(WineMarkTagsBean tag) {
        this.tag = tag;
    }
}
