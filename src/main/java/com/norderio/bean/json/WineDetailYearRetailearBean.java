/*
 * Holds one retailer's offer for a single vintage: name, links, ids, status flags, price, currency
 * and capacity, all stored as strings through plain setters. Two getters reshape their data
 * instead of returning it raw. getRetailear_name swaps in a fixed label chosen by third_platformId
 * and retailer_type, and getRetailear_nameSource gives the stored name. getPrice adds a currency
 * sign and strips a unit character. isVipRetailer derives a yes/no answer from leaguerStatus, and
 * the BusStatus tag is kept apart from every other member.
 */
package com.norderio.bean.json;

import android.text.TextUtils;

import com.norderio.utils.StringUtils;

public class WineDetailYearRetailearBean extends NorderioBean {
    private static final long serialVersionUID = -2925358021954393937L;
    /**
     * Null until setBusStatus is called; no other member of this class reads it.
     */
    private BusStatus mBusStatus;

    public BusStatus getBusStatus() {
        return mBusStatus;
    }

    public void setBusStatus(BusStatus busStatus) {
        this.mBusStatus = busStatus;
    }

    public static enum BusStatus{
        B2C,C2C
    }

    private String retailear_name;
    private String product_url;
    private String year;
    private String retailer_status;
    private String retailer_id;
    private String retailer_web_url;
    private String retailer_type;
    private String third_productId;
    private String third_platformId;
    private String retailer_logo_url;
    private String retailer_online_flag;

    private String price;
    private String currency;
    private String capacity;

    private String leaguerStatus;//加盟状态，"0" 表示非会员

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getRetailer_status() {
        return retailer_status;
    }

    public void setRetailer_status(String retailer_status) {
        this.retailer_status = retailer_status;
    }

    public String getRetailer_logo_url() {
        return retailer_logo_url;
    }

    public void setRetailer_logo_url(String retailer_logo_url) {
        this.retailer_logo_url = retailer_logo_url;
    }

    public String getRetailer_online_flag() {
        return retailer_online_flag;
    }

    public void setRetailer_online_flag(String retailer_online_flag) {
        this.retailer_online_flag = retailer_online_flag;
    }

    public String getLeaguerStatus() {
        return leaguerStatus;
    }

    public void setLeaguerStatus(String leaguerStatus) {
        this.leaguerStatus = leaguerStatus;
    }

    /**
     * True for any non-null status other than "0". For example, null gives false, "0" gives false,
     * "2" gives true, and an empty string also gives true.
     */
    public boolean isVipRetailer(){
        return leaguerStatus!=null&&!"0".equals(leaguerStatus);
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    /**
     * The stored name is replaced only for three listed platform ids, and two of them also branch
     * on retailer_type "1". For example, platform "27" with type "2" returns the third-party
     * label, while type "1" returns the self-run label. Any other id, or an empty or null id,
     * falls back to retailear_name.
     */
    public String getRetailear_name() {
        // Needed before the switch, because switching on a null String throws a
        // NullPointerException.
        if(!TextUtils.isEmpty(third_platformId))
            switch(third_platformId){
                case "207":
                    return "淘宝店铺";
                case "27":
                    return "1".equals(retailer_type)? "自营":"第三方店铺";
                case "1275":
                    return "1".equals(retailer_type)? "天猫超市":"第三方店铺";
                default:
                    return retailear_name;
            }
        return retailear_name;
    }

    /**
     * Returns the stored name unchanged, bypassing the platform label substitution in
     * getRetailear_name.
     */
    public String getRetailear_nameSource() {
        return retailear_name;
    }

    public void setRetailear_name(String retailear_name) {
        this.retailear_name = retailear_name;
    }

    public String getRetailer_web_url() {
        return retailer_web_url;
    }

    public void setRetailer_web_url(String retailer_web_url) {
        this.retailer_web_url = retailer_web_url;
    }

    public String getThird_productId() {
        return third_productId;
    }

    public void setThird_productId(String third_productId) {
        this.third_productId = third_productId;
    }

    public String getThird_platformId() {
        return third_platformId;
    }

    public void setThird_platformId(String third_platformId) {
        this.third_platformId = third_platformId;
    }

    /**
     * A non-blank price gets the "￥" prefix, and every "元" is removed, so "128元" becomes "￥128". A
     * null or blank price is returned as is. The currency field is not consulted, so the sign is
     * the same for every value.
     */
    public String getPrice() {
        if(!StringUtils.isBlank(price)){
            String rmb="￥"+price;
            if(rmb.contains("元")){
                rmb= rmb.replaceAll("元","");
            }
            return rmb;

        }

        return price;
    }

    /**
     * Stores the raw value. Passing a getPrice result back in here would make the next getPrice
     * return two "￥" signs.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }
}
