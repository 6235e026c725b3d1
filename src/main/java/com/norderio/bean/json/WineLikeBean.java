/*
 * Response wrapper holding one WineLikeInfoBean under info. It stays null until setInfo is called.
 */
package com.norderio.bean.json;

public class WineLikeBean extends BaseApiBean{

    private static final long serialVersionUID = -4487867089444301511L;
    private WineLikeInfoBean info;

    public WineLikeBean() {
    }

    public WineLikeInfoBean getInfo() {
        return info;
    }

    public void setInfo(WineLikeInfoBean info) {
        this.info = info;
    }
}
