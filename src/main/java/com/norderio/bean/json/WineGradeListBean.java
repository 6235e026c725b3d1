/*
 * Wraps the per-vintage score entries from the API. getGrade returns the stored list as is, or
 * null when none was set.
 */
package com.norderio.bean.json;

import java.util.List;

public class WineGradeListBean extends BaseApiBean{

    private static final long serialVersionUID = 1614231632782891643L;
    private List<WineGradeBean> grade;

    public WineGradeListBean() {
    }

    public List<WineGradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<WineGradeBean> grade) {
        this.grade = grade;
    }
}
