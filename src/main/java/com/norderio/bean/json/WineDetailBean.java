/*
 * Holds the full detail record for one wine as a flat set of string fields plus nested lists and
 * beans, filled through setters and read back through getters. Most accessors pass values straight
 * through, but a few add logic: getYear substitutes "NV" for a null or empty year, haveCollected
 * and PriceListBean.haveMoreSeller turn a "1" flag into a boolean, and getId exposes wine_id as
 * the identifier. Nested types describe wine styles, an image ad entry, authentication entries and
 * a price list with its retailer entries. WineStyle and WineAuthInfo are inner (non-static)
 * classes, so each of their instances is tied to an enclosing WineDetailBean.
 */
package com.norderio.bean.json;

import android.text.TextUtils;

import com.norderio.interfaces.IBaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The getId override is the only place the identifier is supplied to the supertypes, and it reuses
 * wine_id rather than a separate field.
 */
public class WineDetailBean extends NorderioBean implements IBaseBean {

    /**
     * Fixed stream version for Java serialization; changing it stops previously serialized
     * instances of this class from deserializing.
     */
    private static final long serialVersionUID = 6535841353099025573L;
    private String wine_id;
    private String name_ch;
    private String name_en;
    private String wine_type;
    private String color;
    private String country;
    private String country_url;
    /**
     * region, sub_region and village_region start as "" while their matching _url fields start as
     * null, so on a fresh instance getRegion() returns "" but getRegion_url() returns null; a
     * setter call with null replaces the "" default.
     */
    private String region = "";
    private String region_url;
    private String sub_region = "";
    private String sub_region_url;
    private String village_region = "";
    private String village_region_url;
    private String winery;
    private String winery_url;
    private String wine_series;
    private String level;
    private String level_url;
    private String region_level;
    private String region_level_url;
    private String winery_level;
    private String commSearch_url;
    private String winery_level_url;
    private String sugar;
    private String packaging;
    private String capacity;
    private String recipe_pair;
    private String occasion;
    private String cork;
    private String storage;
    private String openning;
    private String taste_temp;
    private String breathing;
    private String alcohol;
    private String aroma;
    private String wine_desc;
    private String awards;
    private String taste;
    private String pricerange;
    private String sugar_url;
    private String shareImgUrl;
    /**
     * Per-vintage entries, each carrying its own capacity, prices and retailer list.
     */
    private List<WineDetailYearBean> year_list;
    private List<WineDetailGrapeVarietyBean> grape_variety_arr;
    /**
     * Raw vintage value; it is read through getYear, which never returns null or "".
     */
    private String year;
    private String sign;
    /**
     * Raw collection flag; haveCollected counts only the exact string "1" as collected.
     */
    private String added_flag;
    private String recommdUrl;
    private String total_reatilCount;
    /**
     * Rating entries kept as a list and returned by reference from getGrade.
     */
    private List<WineGradeBean> grade;
    private String snooth_logo;
    private String snooth_url;
    private String wsearcher_logo;
    private String wsearcher_url;
    private String ctracker_logo;
    private String ctracker_url;
    private String sub_wine_type;
    /**
     * Holds inner WineStyle objects, so building entries by hand needs an existing WineDetailBean
     * instance to create them from.
     */
    private ArrayList<WineStyle> wineStyle;
    private String wsAvgPrice;
    /**
     * yellow_list and price_list share the PriceListBean shape, each with status flags and a
     * retailer list; in WineDetailBeanPrice the field named yellow_list is instead a list of
     * WineDetailYearBean.
     */
    private PriceListBean yellow_list;
    private PriceListBean price_list;
    private String winery_wineCount;
    /**
     * Image URLs as a concrete ArrayList; getWineImg hands back this same list object, so changes
     * through it alter this bean.
     */
    private ArrayList<String> wineImg;
    private String shareUrl;
    private String sub_wine_type_url;
    private String minPrice;
    private String buyStatus;
    private String other;
    /**
     * Plain list of vintage strings, separate from year_list, which holds full per-vintage beans.
     */
    private List<String> wineYears;
    private String wlable_img;

    private String small_img;
    private String wlable_year;
    private String rangePrice;
    private String wine_type_url;

    /**
     * Returns the flag exactly as stored, including null; use haveCollected for the yes/no
     * reading.
     */
    public String getAdded_flag() {
        return added_flag;
    }

    /**
     * Calling equals on the literal means a null flag yields false instead of throwing; "0", "", "
     * 1" and null all give false, and only "1" gives true.
     */
    public boolean haveCollected() {
        return "1".equals(added_flag);
    }

    public void setAdded_flag(String added_flag) {
        this.added_flag = added_flag;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so both read as "NV"; a string
     * of spaces is not empty and is returned unchanged. Because of this, setYear(null) followed by
     * getYear() gives "NV", and copying getYear() into another bean stores "NV" rather than null.
     */
    public String getYear() {
        if (TextUtils.isEmpty(year)) {
            return "NV";
        }
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the held PriceListBean or null if none was set; callers must null-check before
     * calling haveMoreSeller.
     */
    public PriceListBean getYellow_list() {
        return yellow_list;
    }

    public void setYellow_list(PriceListBean yellow_list) {
        this.yellow_list = yellow_list;
    }

    public PriceListBean getPrice_list() {
        return price_list;
    }

    public void setPrice_list(PriceListBean price_list) {
        this.price_list = price_list;
    }

    public String getSub_wine_type() {
        return sub_wine_type;
    }

    public void setSub_wine_type(String sub_wine_type) {
        this.sub_wine_type = sub_wine_type;
    }

    public String getSub_wine_type_url() {
        return sub_wine_type_url;
    }

    public void setSub_wine_type_url(String sub_wine_type_url) {
        this.sub_wine_type_url = sub_wine_type_url;
    }

    public String getWsAvgPrice() {
        return wsAvgPrice;
    }

    public void setWsAvgPrice(String wsAvgPrice) {
        this.wsAvgPrice = wsAvgPrice;
    }


    public String getWinery_wineCount() {
        return winery_wineCount;
    }

    public void setWinery_wineCount(String winery_wineCount) {
        this.winery_wineCount = winery_wineCount;
    }

    /**
     * Returns the stored list itself, not a copy, and null when nothing was set.
     */
    public ArrayList<String> getWineImg() {
        return wineImg;
    }

    public void setWineImg(ArrayList<String> wineImg) {
        this.wineImg = wineImg;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getWine_type_url() {
        return wine_type_url;
    }

    public void setWine_type_url(String wine_type_url) {
        this.wine_type_url = wine_type_url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<String> getWineYears() {
        return wineYears;
    }

    public void setWineYears(List<String> wineYears) {
        this.wineYears = wineYears;
    }

    public String getWlable_img() {
        return wlable_img;
    }

    public void setWlable_img(String wlable_img) {
        this.wlable_img = wlable_img;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getWlable_year() {
        return wlable_year;
    }

    public void setWlable_year(String wlable_year) {
        this.wlable_year = wlable_year;
    }




    public String getRangePrice() {
        return rangePrice;
    }

    public void setRangePrice(String rangePrice) {
        this.rangePrice = rangePrice;
    }


    public String getCommSearch_url() {
        return commSearch_url;
    }

    public void setCommSearch_url(String commSearch_url) {
        this.commSearch_url = commSearch_url;
    }


    public String getSnooth_logo() {
        return snooth_logo;
    }

    public void setSnooth_logo(String snooth_logo) {
        this.snooth_logo = snooth_logo;
    }

    public String getSnooth_url() {
        return snooth_url;
    }

    public void setSnooth_url(String snooth_url) {
        this.snooth_url = snooth_url;
    }

    public String getWsearcher_logo() {
        return wsearcher_logo;
    }

    public void setWsearcher_logo(String wsearcher_logo) {
        this.wsearcher_logo = wsearcher_logo;
    }

    public String getWsearcher_url() {
        return wsearcher_url;
    }

    public void setWsearcher_url(String wsearcher_url) {
        this.wsearcher_url = wsearcher_url;
    }

    public String getCtracker_logo() {
        return ctracker_logo;
    }

    public void setCtracker_logo(String ctracker_logo) {
        this.ctracker_logo = ctracker_logo;
    }

    public String getCtracker_url() {
        return ctracker_url;
    }

    public void setCtracker_url(String ctracker_url) {
        this.ctracker_url = ctracker_url;
    }

    public List<WineGradeBean> getGrade() {
        return grade;
    }

    public void setGrade(List<WineGradeBean> grade) {
        this.grade = grade;
    }

    public String getWine_id() {
        return wine_id;
    }

    public void setWine_id(String wine_id) {
        this.wine_id = wine_id;
    }

    public String getName_ch() {
        return name_ch;
    }

    public void setName_ch(String name_ch) {
        this.name_ch = name_ch;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getWine_type() {
        return wine_type;
    }

    public void setWine_type(String wine_type) {
        this.wine_type = wine_type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_url() {
        return country_url;
    }

    public void setCountry_url(String country_url) {
        this.country_url = country_url;
    }

    /**
     * Returns "" on a fresh instance because of the field default, so isEmpty checks on it do not
     * need a null guard unless a setter stored null.
     */
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion_url() {
        return region_url;
    }

    public void setRegion_url(String region_url) {
        this.region_url = region_url;
    }

    public String getSub_region() {
        return sub_region;
    }

    public void setSub_region(String sub_region) {
        this.sub_region = sub_region;
    }

    public String getSub_region_url() {
        return sub_region_url;
    }

    public void setSub_region_url(String sub_region_url) {
        this.sub_region_url = sub_region_url;
    }

    public String getVillage_region() {
        return village_region;
    }

    public void setVillage_region(String village_region) {
        this.village_region = village_region;
    }

    public String getVillage_region_url() {
        return village_region_url;
    }

    public void setVillage_region_url(String village_region_url) {
        this.village_region_url = village_region_url;
    }

    public String getWinery() {
        return winery;
    }

    public void setWinery(String winery) {
        this.winery = winery;
    }

    public String getWinery_url() {
        return winery_url;
    }

    public void setWinery_url(String winery_url) {
        this.winery_url = winery_url;
    }

    public String getWine_series() {
        return wine_series;
    }

    public void setWine_series(String wine_series) {
        this.wine_series = wine_series;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_url() {
        return level_url;
    }

    public void setLevel_url(String level_url) {
        this.level_url = level_url;
    }

    public String getRegion_level() {
        return region_level;
    }

    public void setRegion_level(String region_level) {
        this.region_level = region_level;
    }

    public String getRegion_level_url() {
        return region_level_url;
    }

    public void setRegion_level_url(String region_level_url) {
        this.region_level_url = region_level_url;
    }

    public String getWinery_level() {
        return winery_level;
    }

    public void setWinery_level(String winery_level) {
        this.winery_level = winery_level;
    }

    public String getWinery_level_url() {
        return winery_level_url;
    }

    public void setWinery_level_url(String winery_level_url) {
        this.winery_level_url = winery_level_url;
    }

    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }


    public String getRecipe_pair() {
        return recipe_pair;
    }

    public void setRecipe_pair(String recipe_pair) {
        this.recipe_pair = recipe_pair;
    }

    public String getOccasion() {
        return occasion;
    }

    public void setOccasion(String occasion) {
        this.occasion = occasion;
    }

    public String getCork() {
        return cork;
    }

    public void setCork(String cork) {
        this.cork = cork;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getOpenning() {
        return openning;
    }

    public void setOpenning(String openning) {
        this.openning = openning;
    }

    public String getTaste_temp() {
        return taste_temp;
    }

    public void setTaste_temp(String taste_temp) {
        this.taste_temp = taste_temp;
    }

    public String getBreathing() {
        return breathing;
    }

    public void setBreathing(String breathing) {
        this.breathing = breathing;
    }

    public String getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }

    public String getAroma() {
        return aroma;
    }

    public void setAroma(String aroma) {
        this.aroma = aroma;
    }

    public String getWine_desc() {
        return wine_desc;
    }

    public void setWine_desc(String wine_desc) {
        this.wine_desc = wine_desc;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getPricerange() {
        return pricerange;
    }

    public void setPricerange(String pricerange) {
        this.pricerange = pricerange;
    }

    public List<WineDetailYearBean> getYear_list() {
        return year_list;
    }

    public void setYear_list(List<WineDetailYearBean> year_list) {
        this.year_list = year_list;
    }

    /**
     * Grape varieties as WineDetailGrapeVarietyBean entries, each a name with its link.
     */
    public List<WineDetailGrapeVarietyBean> getGrape_variety_arr() {
        return grape_variety_arr;
    }

    public String getRecommdUrl() {
        return recommdUrl;
    }

    public void setRecommdUrl(String recommdUrl) {
        this.recommdUrl = recommdUrl;
    }

    public void setGrape_variety_arr(List<WineDetailGrapeVarietyBean> grape_variety_arr) {
        this.grape_variety_arr = grape_variety_arr;
    }

    public String getTotal_reatilCount() {
        return total_reatilCount;
    }

    public void setTotal_reatilCount(String total_reatilCount) {
        this.total_reatilCount = total_reatilCount;
    }

    public String getSugar_url() {
        return sugar_url;
    }

    public void setSugar_url(String sugar_url) {
        this.sugar_url = sugar_url;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public ArrayList<WineStyle> getWineStyle() {
        return wineStyle;
    }

    public void setWineStyle(ArrayList<WineStyle> wineStyle) {
        this.wineStyle = wineStyle;
    }

    /**
     * Identifier and wine_id always agree because both read the same field; the result is null
     * until setWine_id is called.
     */
    @Override
    public String getId() {
        return wine_id;
    }


    //图片广告位
    private HotBuyAdBarBean wineList;

    /**
     * Reads the field declared as wineList: the accessor name and the field name differ, so
     * anything mapping by field name works with wineList while bean-property conventions see
     * hotBuyAdBarBean.
     */
    public HotBuyAdBarBean getHotBuyAdBarBean() {
        return wineList;
    }

    public void setHotBuyAdBarBean(HotBuyAdBarBean hotBuyAdBarBean) {
        this.wineList = hotBuyAdBarBean;
    }

    /**
     * Authentication entries as inner WineAuthInfo objects, each with a title, picture URL and
     * link.
     */
    private ArrayList<WineAuthInfo> authInfo;

    public ArrayList<WineAuthInfo> getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(ArrayList<WineAuthInfo> authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Static access to this class's stream version constant; it does not reflect the nested
     * classes' own constants.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Inner class: creating one needs an enclosing instance, as in outer.new WineStyle(), and each
     * object keeps a hidden reference to that outer bean, which Java serialization also writes
     * out.
     */
    public class WineStyle implements Serializable {
        private static final long serialVersionUID = 7479538150106887693L;
        private String wstyle_ch;
        private String wstyle_en;
        private String wstyle_url;
        private String wstyle_desc;

        public String getWstyle_ch() {
            return wstyle_ch;
        }

        public void setWstyle_ch(String wstyle_ch) {
            this.wstyle_ch = wstyle_ch;
        }

        public String getWstyle_en() {
            return wstyle_en;
        }

        public void setWstyle_en(String wstyle_en) {
            this.wstyle_en = wstyle_en;
        }

        public String getWstyle_url() {
            return wstyle_url;
        }

        public void setWstyle_url(String wstyle_url) {
            this.wstyle_url = wstyle_url;
        }

        public String getWstyle_desc() {
            return wstyle_desc;
        }

        public void setWstyle_desc(String wstyle_desc) {
            this.wstyle_desc = wstyle_desc;
        }
    }

    /**
     * Static nested class, so it can be created without a WineDetailBean instance and carries no
     * reference to one.
     */
    public static class HotBuyAdBarBean implements Serializable {
        private static final long serialVersionUID = -5870616042176321949L;
        private String title;
        private String descr;
        private String imgUrl;
        private String imgIcon;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgIcon() {
            return imgIcon;
        }

        public void setImgIcon(String imgIcon) {
            this.imgIcon = imgIcon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


    }

    /**
     * Inner class like WineStyle, so every instance is bound to an enclosing WineDetailBean and
     * needs one to be created.
     */
    public class WineAuthInfo extends NorderioBean {
        private static final long serialVersionUID = 2862842413304681521L;
        private String title;
        private String picUrl;
        private String authUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getAuthUrl() {
            return authUrl;
        }

        public void setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
        }
    }

    /**
     * Static nested price block shared by yellow_list and price_list; morestatus drives
     * haveMoreSeller, while retailstatus is only stored and returned.
     */
    public static class PriceListBean extends NorderioBean {
        private static final long serialVersionUID = 4533630557767669165L;
        private String retailstatus;
        private String morestatus;
        private List<WineDetailYearRetailearBean> retailear_list;

        public String getMorestatus() {
            return morestatus;
        }

        /**
         * Same rule as haveCollected: only the exact string "1" is true, and a null morestatus
         * gives false without an exception.
         */
        public boolean haveMoreSeller() {
            return "1".equals(morestatus);
        }

        public void setMorestatus(String morestatus) {
            this.morestatus = morestatus;
        }

        public String getRetailstatus() {
            return retailstatus;
        }

        public void setRetailstatus(String retailstatus) {
            this.retailstatus = retailstatus;
        }

        /**
         * Retailer entries for this price block, returned by reference and null when none were
         * set.
         */
        public List<WineDetailYearRetailearBean> getRetailear_list() {
            return retailear_list;
        }

        public void setRetailear_list(List<WineDetailYearRetailearBean> retailear_list) {
            this.retailear_list = retailear_list;
        }
    }
}
