/*
 * Adds one CellarBean to the command, result and alert text inherited from BaseApiBean; cellar
 * stays null unless set.
 */
package com.norderio.bean.json;

public class AddCellarCollectBean extends BaseApiBean {
    private static final long serialVersionUID = 2911474440429670472L;
    private CellarBean cellar;

    public CellarBean getCellar() {
        return cellar;
    }

    public void setCellar(CellarBean cellar) {
        this.cellar = cellar;
    }
}
