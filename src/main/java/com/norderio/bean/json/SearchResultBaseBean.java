/*
 * Extends CellarBean into a search result entry: adds an advert flag, grape varieties, an added
 * flag, a grade and an activity, and overrides many inherited getters. Several getters fall back
 * across alternative fields, for example country, then country_ch, then country_en, and use
 * TextUtils.isEmpty so that null and empty strings count alike. Setters store values raw, so the
 * fallbacks apply only on read. getLowPriceBuy turns the loosely held LowPriceBuy value into a
 * LowPriceBuyBean through a Gson round trip.
 */
package com.norderio.bean.json;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchResultBaseBean extends CellarBean {

	private static final long serialVersionUID = 310370566659686325L;


	protected String advert_flag;

	protected List<String> grape_variety;

	/**
	 * Starts as "0" on construction, so getAdded_flag yields "0" rather than null until a setter
	 * replaces it.
	 */
	protected String added_flag = "0";
	
	protected String grade;

	protected SimilarActivityBean activity;


	/**
	 * Static nested type that getLowPriceBuy fills; price, year and the third-party ids are all
	 * kept as strings.
	 */
	public static class LowPriceBuyBean {
		private String price;
		private String product_url;
		private String third_platformId;
		private String third_productId;
		private String year;

		public String getThird_platformId() {
			return third_platformId;
		}

		public void setThird_platformId(String third_platformId) {
			this.third_platformId = third_platformId;
		}

		public String getThird_productId() {
			return third_productId;
		}

		public void setThird_productId(String third_productId) {
			this.third_productId = third_productId;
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

		public String getProduct_url() {
			return product_url;
		}

		public void setProduct_url(String product_url) {
			this.product_url = product_url;
		}


	}

	/**
	 * Returns label, the same field that setLabel writes, even though the getter's name differs.
	 */
	@Override
	public ArrayList<ArrayList<String>> getHighLightLabel() {
		return label;
	}

	@Override
	public void setLabel(ArrayList<ArrayList<String>> label) {
		this.label = label;
	}

	/**
	 * Serializes LowPriceBuy with Gson and parses it back only when the text starts with {; an
	 * array such as [] or a null field gives null. Gson builds a new object on each call, so edits
	 * to the result do not reach the stored field.
	 */
	@Override
	public LowPriceBuyBean getLowPriceBuy() {
		if (LowPriceBuy != null) {
			Gson gson = new Gson();
			String json = gson.toJson(LowPriceBuy);
			if (json != null && json.startsWith("{")) {
				return gson.fromJson(json, LowPriceBuyBean.class);
			}
		}
		return null;
	}

	@Override
	public String getRecommUrl() {
		return RecommUrl;
	}

	@Override
	public void setRecommUrl(String recommUrl) {
		this.RecommUrl = recommUrl;
	}

	@Override
	public String getWine_id() {
		return wine_id;
	}

	@Override
	public void setWine_id(String wine_id) {
		this.wine_id = wine_id;
	}

	@Override
	public String getSign() {
		return sign;
	}

	@Override
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * A null or empty wine_name falls back to name_ch; for example, wine_name "" with name_ch "A"
	 * returns "A".
	 */
	@Override
	public String getWine_name() {
		if (TextUtils.isEmpty(wine_name)) {
			return name_ch;
		} else {
			return wine_name;
		}
	}

	@Override
	public void setWine_name(String wine_name) {
		this.wine_name = wine_name;
	}

	@Override
	public String getWine_name_en() {
		if (TextUtils.isEmpty(wine_name_en)) {
			return name_en;
		} else {
			return wine_name_en;
		}
	}

	@Override
	public void setWine_name_en(String wine_name_en) {
		this.wine_name_en = wine_name_en;
	}

	public String getAdvert_flag() {
		return advert_flag;
	}

	public void setAdvert_flag(String advert_flag) {
		this.advert_flag = advert_flag;
	}

	public String getAdded_flag() {
		return added_flag;
	}

	public void setAdded_flag(String added_flag) {
		this.added_flag = added_flag;
	}

	/**
	 * Three-step fallback: country, else country_ch, else country_en, which is returned as is even
	 * if it is empty or null.
	 */
	@Override
	public String getCountry() {
		if (TextUtils.isEmpty(country)) {
			if (TextUtils.isEmpty(country_ch)) {
				return country_en;
			} else {
				return country_ch;
			}
		} else {
			return country;
		}
	}

	@Override
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Uses the same three-step order as getCountry, over region, region_ch and region_en.
	 */
	@Override
	public String getRegion() {
		if (TextUtils.isEmpty(region)) {
			if (TextUtils.isEmpty(region_ch)) {
				return region_en;
			} else {
				return region_ch;
			}
		} else {
			return region;
		}
	}

	@Override
	public void setRegion(String region) {
		this.region = region;
	}

	@Override
	public String getSub_region() {
		if (TextUtils.isEmpty(sub_region)) {
			if (TextUtils.isEmpty(sub_region_ch)) {
				return sub_region_en;
			} else {
				return sub_region_ch;
			}
		} else {
			return sub_region;
		}
	}

	@Override
	public void setSub_region(String sub_region) {
		this.sub_region = sub_region;
	}

	@Override
	public String getYear() {
		return year;
	}

	@Override
	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Prefers wlable_img, then pic_url, then small_img; getSmall_img below uses a different order,
	 * yet with only pic_url set both getters return pic_url.
	 */
	@Override
	public String getWlable_img() {
		if (TextUtils.isEmpty(wlable_img)) {
			if (TextUtils.isEmpty(pic_url)) {
				return small_img;
			} else {
				return pic_url;
			}

		} else {
			return wlable_img;
		}
	}

	@Override
	public void setWlable_img(String wlable_img) {
		this.wlable_img = wlable_img;
	}

	/**
	 * The order here is small_img, then wlable_img, then pic_url; when both small_img and
	 * wlable_img are set, each getter returns its own field.
	 */
	@Override
	public String getSmall_img() {
		if (TextUtils.isEmpty(small_img)) {
			if (TextUtils.isEmpty(wlable_img)) {
				return pic_url;
			} else {
				return wlable_img;
			}
		} else {
			return small_img;
		}
	}

	@Override
	public void setSmall_img(String small_img) {
		this.small_img = small_img;
	}

	@Override
	public String getBuyStatus() {
		return buyStatus;
	}

	@Override
	public void setBuyStatus(String buyStatus) {
		this.buyStatus = buyStatus;
	}

	@Override
	public String getVillage_region() {
		return village_region;
	}

	@Override
	public void setVillage_region(String village_region) {
		this.village_region = village_region;
	}

	@Override
	public String getWinery() {
		return winery;
	}

	@Override
	public void setWinery(String winery) {
		this.winery = winery;
	}

	/**
	 * Returns the stored grape list itself, or null when it has not been set.
	 */
	public List<String> getGrape_variety() {
		return grape_variety;
	}

	public void setGrape_variety(List<String> grape_variety) {
		this.grape_variety = grape_variety;
	}

	@Override
	public String getPrice() {
		return price;
	}

	@Override
	public void setPrice(String price) {
		this.price = price;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public SimilarActivityBean getActivity() {
		return activity;
	}

	public void setActivity(SimilarActivityBean activity) {
		this.activity = activity;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
