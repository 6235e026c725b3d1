/*
 * Holds an app listing: a total count, a returned range, a URL domain and a Group of AppInfoBean
 * entries, on top of BaseBean's command and result.
 */
package com.norderio.bean.json;

import com.norderio.parsers.json.Group;

public class AppListBean extends BaseBean {
    private static final long serialVersionUID = -4699056007235941871L;

    /**
     * totalCount and rangeReturn are independent ints defaulting to 0; nothing here checks that
     * one is not larger than the other.
     */
    private int totalCount;
    private int rangeReturn;
    private String urlDomain;
    private Group<AppInfoBean> appInfoBeans;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getRangeReturn() {
        return rangeReturn;
    }

    public void setRangeReturn(int rangeReturn) {
        this.rangeReturn = rangeReturn;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public Group<AppInfoBean> getAppInfoBeans() {
        return appInfoBeans;
    }

    public void setAppInfoBeans(Group<AppInfoBean> appInfoBeans) {
        this.appInfoBeans = appInfoBeans;
    }
}
