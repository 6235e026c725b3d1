/*
 * Holds one vintage's expert scores as plain strings, one per two-letter field, plus an
 * other_score slot. Values are stored and returned unchanged, with no parsing, range check or
 * validation. Lists of these entries are carried by WineGradeListBean.
 */
package com.norderio.bean.json;

public class WineGradeBean extends NorderioBean{

    private static final long serialVersionUID = -805100956620209301L;
    private String year;
    //专家评分
    private String RP;
    private String WS;
    private String DE;
    private String WE;
    private String JR;

    /**
     * Kept as a single free-form string beside the named score fields; this class imposes no
     * format on it.
     */
    private String other_score;

    public WineGradeBean(){}

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getRP() {
        return RP;
    }

    public void setRP(final String rp) {
        this.RP = rp;
    }

    public String getWS() {
        return WS;
    }

    public void setWS(final String ws) {
        this.WS = ws;
    }

    public String getWE() {
        return WE;
    }

    public void setWE(final String we) {
        this.WE= we;
    }

    public String getDE() {
        return DE;
    }

    public void setDE(final String de) {
        this.DE = de;
    }

    public String getJR() {
        return JR;
    }

    public void setJR(final String jr) {
        this.JR = jr;
    }

    public String getOther_score() {
        return other_score;
    }

    public void setOther_score(final String other_score) {
        this.other_score = other_score;
    }
}
