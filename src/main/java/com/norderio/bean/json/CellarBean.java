/*
 * Holds one wine record from JSON as plain fields (names and origins in several languages, price,
 * images, like counts, identifiers and status codes) and is Serializable through NorderioBean.
 * Almost every member is a plain getter or setter; a few derive values instead. haveYellow and
 * haveBuyStatus turn status codes into booleans, and getLowPriceBuy turns the loosely typed
 * LowPriceBuy field into a SearchResultBaseBean.LowPriceBuyBean by a Gson round trip.
 * setLowPriceBuy parses a JSON string into that same bean type, so a value stored either way reads
 * back through the same getter. CellarCollectBean carries lists of these records.
 */
package com.norderio.bean.json;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CellarBean extends NorderioBean {

	protected static final long serialVersionUID = -3828451990600012861L;

	/**
	 * With Gson's default naming, each field is filled from the JSON key spelled exactly like it,
	 * so renaming a field changes which key it reads. Every field except label and LowPriceBuy is
	 * a String, so numeric-looking values such as year, price and zan_count arrive unparsed and
	 * callers must convert them.
	 */
	protected String village_region;
	protected String winery;
	protected String year;
	protected String price;
	protected String find_flag;
	protected String curtimeCount;
	protected String showTime;
	protected String wlable_img;           //酒标图片
	protected String pic_url;
	protected String small_img;			   // 略缩图
	protected String buyStatus;		               // 购买状态,0 和 9 视为无购买状态
	/**
	 * Read by haveYellow, where only the exact string "0" counts as off.
	 */
	protected String yellowStatus;
	protected String shareUrl;		       // 分享地址
	protected String RecommUrl;		       // 推广地址

	protected String wine_id;			   // 酒ID	
	protected String cellar_wineid;       // 用户酒柜ID
	protected String sign;			       // 签名
	protected String cellar_sign;	       // 用户酒柜签名
	
	protected String wtoken;		       // 微信TOKEN
	
	protected String name;			       // 酒名
	protected String name_en;		       // 英文酒名
	protected String name_ch;		       // 中文酒名
	
	protected String country;		       // 国家
	protected String country_en;	       // 英文国家
	protected String country_ch;	       // 中文国家
	
	protected String region;		       // 产区
	protected String region_en;		       // 英文产区
	protected String region_ch;		       // 中文产区
	
	protected String sub_region;		   // 子产区
	protected String sub_region_en;	       // 英文子产区
	protected String sub_region_ch;	       // 中文子产区
	
	protected String currency;		       // 货币
	
	protected String user_grade;	       // 匹配度
	
	protected String read_check;		
	
	protected String zan_count;		       // 赞数
	protected String zan_state;		       // 赞状态
	
	protected String create_time;		   // 创建时间
	
	/**
	 * Declared as Object so that Gson accepts whatever JSON shape arrives under this key (object,
	 * array or string) instead of failing the whole parse; getLowPriceBuy narrows it afterwards.
	 */
	protected Object LowPriceBuy;		   // 低价购买信息对象
	
	protected String wine_name;		       // 酒名
	protected String wine_name_en;	       // 酒名（英文）
	
	/**
	 * A list of string lists, read through getHighLightLabel and written through setLabel.
	 */
	protected ArrayList<ArrayList<String>> label;
	
	protected String remarkCount;		   // 评论条数
	protected String userId;		       // 用户ID

	public ArrayList<ArrayList<String>> getHighLightLabel() {
		return label;
	}
	public void setLabel(ArrayList<ArrayList<String>> label) {
		this.label = label;
	}
	
	public String getRecommUrl() {
		return RecommUrl;
	}
	/**
	 * The field name is capitalized, so the lowercase parameter does not shadow it and the
	 * assignment needs no this.
	 */
	public void setRecommUrl(String recommUrl) {
		RecommUrl = recommUrl;
	}
	
	/**
	 * Builds a typed bean from LowPriceBuy on each call. After a Gson parse, an Object field holds
	 * a generic map for a JSON object, a list for an array or a String for a string. The value is
	 * therefore written back to JSON and read again as LowPriceBuyBean. Only JSON that starts with
	 * "{" is converted: a server value of [] serializes to "[]" and gives null, as does a missing
	 * key. Each call returns a new instance, so edits to the result are not stored back.
	 */
	public SearchResultBaseBean.LowPriceBuyBean getLowPriceBuy() {
		if(LowPriceBuy != null) {
			Gson gson=new Gson();
			String json = gson.toJson(LowPriceBuy);
			
			if(json != null && json.startsWith("{") ) {
				return gson.fromJson(json, SearchResultBaseBean.LowPriceBuyBean.class);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	/**
	 * Parses the given JSON straight into a LowPriceBuyBean and stores it in the Object field.
	 * That bean serializes back to a JSON object, so getLowPriceBuy still converts it. Malformed
	 * JSON makes Gson throw JsonSyntaxException, and a null string leaves the field null.
	 */
	public void setLowPriceBuy(String json) {
		Gson gson=new Gson();
		this.LowPriceBuy = gson.fromJson(json, SearchResultBaseBean.LowPriceBuyBean.class);
	}
	
	public String getYellowStatus() {
		return yellowStatus;
	}
	public void setYellowStatus(String yellowStatus) {
		this.yellowStatus = yellowStatus;
	}
	/**
	 * Every value except "0" counts as having it, including null when the key was absent: "0"
	 * gives false, while null or "1" gives true.
	 */
	public boolean haveYellow() {
		if("0".equals(this.yellowStatus) ) {
			return false;	
		} else {
			return true;
		}
	}
	
	/**
	 * Works like haveYellow but with two off codes: "0" and "9" give false, while null, an empty
	 * string or "1" give true.
	 */
	public boolean haveBuyStatus() {
		if("0".equals(this.buyStatus) || "9".equals(this.buyStatus) ) {
			return false;	
		} else {
			return true;
		}
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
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
	public String getBuyStatus() {
		return buyStatus;
	}
	public void setBuyStatus(String buyStatus) {
		this.buyStatus = buyStatus;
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
	public String getWtoken() {
		return wtoken;
	}
	public void setWtoken(String wtoken) {
		this.wtoken = wtoken;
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
	public String getSub_region() {
		return sub_region;
	}
	public void setSub_region(String sub_region) {
		this.sub_region = sub_region;
	}
	public String getVillage_region() {
		return village_region;
	}
	public void setVillage_region(String village_region) {
		this.village_region = village_region;
	}
	public String getWinery() {
		return winery;
	}
	public void setWinery(String winery) {
		this.winery = winery;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getFind_flag() {
		return find_flag;
	}
	public void setFind_flag(String find_flag) {
		this.find_flag = find_flag;
	}
	public String getUser_grade() {
		return user_grade;
	}
	public void setUser_grade(String user_grade) {
		this.user_grade = user_grade;
	}
	public String getRead_check() {
		return read_check;
	}
	public void setRead_check(String read_check) {
		this.read_check = read_check;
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
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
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
	public String getRemarkCount() {
		return remarkCount;
	}
	public void setRemarkCount(String remarkCount) {
		this.remarkCount = remarkCount;
	}
	public String getName_ch() {
		return name_ch;
	}
	public void setName_ch(String name_ch) {
		this.name_ch = name_ch;
	}
	public String getCountry_ch() {
		return country_ch;
	}
	public void setCountry_ch(String country_ch) {
		this.country_ch = country_ch;
	}
	public String getCountry_en() {
		return country_en;
	}
	public void setCountry_en(String country_en) {
		this.country_en = country_en;
	}
	public String getRegion_ch() {
		return region_ch;
	}
	public void setRegion_ch(String region_ch) {
		this.region_ch = region_ch;
	}
	public String getRegion_en() {
		return region_en;
	}
	public void setRegion_en(String region_en) {
		this.region_en = region_en;
	}
	public String getSub_region_ch() {
		return sub_region_ch;
	}
	public void setSub_region_ch(String sub_region_ch) {
		this.sub_region_ch = sub_region_ch;
	}
	public String getSub_region_en() {
		return sub_region_en;
	}
	public void setSub_region_en(String sub_region_en) {
		this.sub_region_en = sub_region_en;
	}
	
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	
}
