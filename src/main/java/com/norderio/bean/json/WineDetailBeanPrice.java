/*
 * Carries the price-section response for one wine: its id plus two lists of per-vintage entries,
 * yellow_list and year_list, set and read through plain accessors. Unlike WineDetailBean, where
 * yellow_list is a single PriceListBean, here both lists hold WineDetailYearBean items.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * 获取价格布局中接口
 *
 */
public class WineDetailBeanPrice extends BaseApiBean {

    private static final long serialVersionUID = -7991621385296462685L;
    private String wine_id;

    private List<WineDetailYearBean> yellow_list;

    private List<WineDetailYearBean> year_list;

    public String getWine_id() {
        return wine_id;
    }

    public void setWine_id(String wine_id) {
        this.wine_id = wine_id;
    }

    public List<WineDetailYearBean> getYellow_list() {
        return yellow_list;
    }

    public void setYellow_list(List<WineDetailYearBean> yellow_list) {
        this.yellow_list = yellow_list;
    }

    public List<WineDetailYearBean> getYear_list() {
        return year_list;
    }

    public void setYear_list(List<WineDetailYearBean> year_list) {
        this.year_list = year_list;
    }

}
