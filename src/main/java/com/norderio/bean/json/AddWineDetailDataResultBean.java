/*
 * Extends BaseBean with one cellarWineid string, spelled with a lowercase i, unlike
 * AddWineDetailDataBean's cellarWineId.
 */
package com.norderio.bean.json;

public class AddWineDetailDataResultBean extends BaseBean {

    private static final long serialVersionUID = -520538597305121572L;

    private String cellarWineid;

    public String getCellarWineid() {
        return cellarWineid;
    }

    public void setCellarWineid(String cellarWineid) {
        this.cellarWineid = cellarWineid;
    }
}
