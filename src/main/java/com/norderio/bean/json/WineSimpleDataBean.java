/*
 * Gathers a wine's id, sign, names, country, region, vintage, image link and collect flag into one
 * object whose fields are public and also reachable through getters and setters. Three
 * constructors copy these values from a search-match, cellar or search-result bean, with imageUrl
 * and isCollect passed in. The no-argument constructor fills in one fixed sample wine and builds
 * its image link from SysConfig's domain URL. Only the cellar constructor sets the cellar_ fields.
 */
package com.norderio.bean.json;

import com.norderio.config.SysConfig;

import java.io.File;

public class WineSimpleDataBean extends NorderioBean {

    private static final long serialVersionUID = 9009217990293963864L;

    public String wine_id;
    /**
     * Both cellar_ fields start as "" rather than null, so non-cellar instances return an empty
     * string. Only the CellarBean constructor or the setters overwrite them.
     */
    public String cellar_wineid="";
    public String sign;
    public String cellar_sign="";
    public String wine_name;
    public String wine_name_en;
    public String country;
    public String region;
    public String year;
    public String imageUrl;

    /**
     * Defaults to false; the constructors that take a flag assign it explicitly.
     */
    public boolean isCollect;

    /**
     * Fills hard-coded values for a single wine.
     */
    public WineSimpleDataBean() {
        //单只数据
        wine_id="988630569";
        sign="44590f47e8d1a985a1108608b7a46bfb4785F9FBD13455BC217ABE780DFA75B2";
        wine_name="鲁臣世家庄园红葡萄酒（正牌）";
        wine_name_en="Chateau Rauzan-Segla Rouge";
        country="法国";
        region="波尔多";
        year="2008";

        // The link is the domain URL, then wine_id, then File.separator, then sign. On Android the
        // separator is "/", so the id and sign become path segments.
        imageUrl = SysConfig.getDomainUrl()+wine_id+File.separator+sign;

        isCollect=false;

    }

    /**
     * Sets only id, sign and year. Names, country, region and imageUrl stay null and isCollect
     * stays false, so callers must set imageUrl themselves if an image is needed.
     */
    public WineSimpleDataBean(String wine_id,String sign,String year) {
        //单只数据
        this.wine_id=wine_id;
        this.sign=sign;
        this.year=year;
    }

    /**
     * 我的品鉴搜索
     * @param b
     * @param imageUrl
     */
    public WineSimpleDataBean(MyNorderioSearchMatchBean b, String imageUrl,boolean isCollect) {
        // The source bean is dereferenced without a check, so passing null throws a
        // NullPointerException. The same holds for the other copying constructors.
        wine_id=b.getWine_id();
        sign=b.getSign();
        wine_name=b.getWine_name();
        wine_name_en=b.getWine_name_en();
        country=b.getCountry();
        region=b.getRegion();
        year=b.getYear();

        this.imageUrl =imageUrl;

        this.isCollect=isCollect;

    }

    /**
     * 酒窖搜索bean
     * @param b
     * @param imageUrl
     */
    public WineSimpleDataBean(CellarBean b, String imageUrl,boolean isCollect) {
        wine_id=b.getWine_id();
        cellar_wineid=b.getCellar_wineid();
        sign=b.getSign();
        cellar_sign=b.getCellar_sign();
        // The cellar bean's getName and getName_en map onto wine_name and wine_name_en.
        wine_name=b.getName();
        wine_name_en=b.getName_en();
        country=b.getCountry();
        region=b.getRegion();
        year=b.getYear();

        this.imageUrl =imageUrl;

        this.isCollect=isCollect;

    }

    public WineSimpleDataBean(SearchResultBaseBean b, String imageUrl,boolean isCollect) {
        // Same copy as the search-match constructor; the cellar_ fields keep their "" defaults.
        wine_id=b.getWine_id();
        sign=b.getSign();
        wine_name=b.getWine_name();
        wine_name_en=b.getWine_name_en();
        country=b.getCountry();
        region=b.getRegion();
        year=b.getYear();

        this.imageUrl =imageUrl;

        this.isCollect=isCollect;

    }

    public String getWine_id() {
        return wine_id;
    }

    public void setWine_id(String wine_id) {
        this.wine_id = wine_id;
    }

    public String getCellar_wineid() {
        return cellar_wineid;
    }

    public void setCellar_wineid(String cellar_wineid) {
        this.cellar_wineid = cellar_wineid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCellar_sign() {
        return cellar_sign;
    }

    public void setCellar_sign(String cellar_sign) {
        this.cellar_sign = cellar_sign;
    }

    public String getWine_name() {
        return wine_name;
    }

    public void setWine_name(String wine_name) {
        this.wine_name = wine_name;
    }

    public String getWine_name_en() {
        return wine_name_en;
    }

    public void setWine_name_en(String wine_name_en) {
        this.wine_name_en = wine_name_en;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
