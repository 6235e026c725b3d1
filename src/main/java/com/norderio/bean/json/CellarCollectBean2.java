/*
 * Holds a list of CellarBean2 records under res, together with a total that is kept as a String,
 * unlike CellarCollectBean's int counters.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * 酒柜集合数据
 */
public class CellarCollectBean2 extends BaseApiBean2 {

    public static final int ERR_NO_GRANT = 10002;

    private static final long serialVersionUID = 318201138656058501L;
    private String cellar_total;
    /**
     * Null, not empty, when the res key is absent.
     */
    private List<CellarBean2> res;

    public List<CellarBean2> getRes() {
        return res;
    }

    public void setRes(List<CellarBean2> res) {
        this.res = res;
    }

    public String getCellar_total() {
        return cellar_total;
    }

    public void setCellar_total(String cellar_total) {
        this.cellar_total = cellar_total;
    }
}
