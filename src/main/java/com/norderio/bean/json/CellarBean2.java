/*
 * Holds one wine record from JSON and extends SquareMsgListBean.SquareListBean, so it can be
 * passed wherever a SquareListBean is expected. Most members are plain accessors for its own
 * fields. The overrides redirect inherited accessors: getCtime and setCtime read and write
 * create_time, getBuyStatus and setBuyStatus use the inherited buyStatus field, and getWine_info
 * assembles a WineInfoBean from the flat name, origin, image and year fields. getLowPriceBuy
 * narrows the loosely typed LowPriceBuy value the same way CellarBean does.
 */
package com.norderio.bean.json;

import com.google.gson.Gson;

import java.util.List;

/**
 * 酒柜
 */
public class CellarBean2 extends SquareMsgListBean.SquareListBean {


    private String shareUrl;               // 分享地址
    private String RecommUrl;              // 推广地址


    private String name;                   // 酒名
    private String name_en;                // 英文酒名
    private String winery;                 // 酒庄
    private String winery_en;              // 酒庄
    private String region;                 // 产区
    private String region_en;              // 产区
    private String sub_region;             // 子产区
    private String sub_region_en;          // 子产区
    private String village_region;         // 乡野产区
    private String village_region_en;      // 乡野产区
    private String wlable_img;             //酒标图片
    private String small_img;              // 略缩图
    private String country_en;             // 英文国家


    private String find_flag;              // 用户酒柜 是否被认领
    private String cellar_wineid;          // 用户酒柜的winid
    private String cellar_sign;            // 用户酒柜签名

    private String curtimeCount;
    private String showTime;

    private String year;

    private String zan_count;         // 赞数
    private String zan_state;         // 赞状态

    private String create_time;        // 創建時間
    /**
     * Has no setter. When Gson parses this bean it writes the field directly by reflection, and as
     * an Object it accepts any JSON shape under its key.
     */
    private Object LowPriceBuy;

    /**
     * An int here, unlike the String in CellarBean. Gson reads a JSON number into it, a missing
     * key leaves it 0, and a non-numeric string such as "" makes the parse throw.
     */
    private int remarkCount;       // 評論條數

    /**
     * A plain list of tag names; it is null when the key is absent.
     */
    private List<String> tag_name;
    private String client;
    private String v;


    public String getFind_flag() {
        return find_flag;
    }

    public void setFind_flag(String find_flag) {
        this.find_flag = find_flag;
    }

    public String getCellar_wineid() {
        return cellar_wineid;
    }

    public void setCellar_wineid(String cellar_wineid) {
        this.cellar_wineid = cellar_wineid;
    }

    public String getCellar_sign() {
        return cellar_sign;
    }

    public void setCellar_sign(String cellar_sign) {
        this.cellar_sign = cellar_sign;
    }


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getCountry_en() {
        return country_en;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }


    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion_en() {
        return region_en;
    }

    public void setRegion_en(String region_en) {
        this.region_en = region_en;
    }

    public String getSub_region() {
        return sub_region;
    }

    public void setSub_region(String sub_region) {
        this.sub_region = sub_region;
    }

    public String getSub_region_en() {
        return sub_region_en;
    }

    public void setSub_region_en(String sub_region_en) {
        this.sub_region_en = sub_region_en;
    }

    public String getVillage_region() {
        return village_region;
    }

    public void setVillage_region(String village_region) {
        this.village_region = village_region;
    }

    public String getVillage_region_en() {
        return village_region_en;
    }

    public void setVillage_region_en(String village_region_en) {
        this.village_region_en = village_region_en;
    }

    public String getWinery() {
        return winery;
    }

    public void setWinery(String winery) {
        this.winery = winery;
    }

    public String getWinery_en() {
        return winery_en;
    }

    public void setWinery_en(String winery_en) {
        this.winery_en = winery_en;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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


    public String getZan_count() {
        return zan_count;
    }

    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    public String getZan_state() {
        return zan_state;
    }

    public void setZan_state(String zan_state) {
        this.zan_state = zan_state;
    }

    /**
     * Redirects the inherited ctime accessor to create_time, so callers of getCtime see the value
     * from the create_time JSON key and setCtime overwrites it.
     */
    @Override
    public String getCtime() {
        return create_time;
    }

    @Override
    public void setCtime(String creater_time) {
        this.create_time = creater_time;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }


    public String getCurtimeCount() {
        return curtimeCount;
    }

    public void setCurtimeCount(String curtimeCount) {
        this.curtimeCount = curtimeCount;
    }

    /**
     * buyStatus is not declared in this class, so these overrides read and write the inherited
     * field.
     */
    @Override
    public String getBuyStatus() {
        return buyStatus;
    }

    @Override
    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    /**
     * Uses the same conversion as CellarBean.getLowPriceBuy: LowPriceBuy is written back to JSON
     * and read again as LowPriceBuyBean only when that JSON starts with "{". Null, arrays and
     * strings give null, and each call returns a new instance.
     */
    public SearchResultBaseBean.LowPriceBuyBean getLowPriceBuy() {
        if (LowPriceBuy != null) {
            Gson gson = new Gson();
            String json = gson.toJson(LowPriceBuy);

            if (json != null && json.startsWith("{")) {
                return gson.fromJson(json, SearchResultBaseBean.LowPriceBuyBean.class);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    public String getRecommUrl() {
        return RecommUrl;
    }

    /**
     * The capitalized field name differs from the parameter, so the assignment needs no this.
     */
    public void setRecommUrl(String recommUrl) {
        RecommUrl = recommUrl;
    }


    public int getRemarkCount() {
        return remarkCount;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }


    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * Builds a fresh WineInfoBean on every call from this bean's flat fields rather than returning
     * a stored one. wlable_img becomes the source image, small_img the thumbnail, name goes to
     * name_ch, name_en to name_en and year to the wine year. country comes from the inherited
     * field, since none is declared here. Because the result is new each time, setters called on
     * it change nothing in this bean, and fields left out, such as sub_region or village_region,
     * stay unset on it.
     */
    @Override
    public SquareMsgListBean.SquareListBean.WineInfoBean getWine_info() {
        SquareMsgListBean.SquareListBean.WineInfoBean wineInfoBean = new SquareMsgListBean.SquareListBean.WineInfoBean();
        wineInfoBean.setCountry(country);
        wineInfoBean.setImgurl_source(wlable_img);
        wineInfoBean.setImgurl_thumb(small_img);
        wineInfoBean.setName_ch(name);
        wineInfoBean.setName_en(name_en);
        wineInfoBean.setRegion(region);
        wineInfoBean.setWinery(winery);
        wineInfoBean.setWineYear(year);
        return wineInfoBean;
    }
}
