/*
 * Stores text search results: two word strings, a match count and a list of result entries. Each
 * entry holds mostly NameBean pairs plus plain string fields for prices, links and counts. Every
 * class here only stores what its setters receive and hands back the same references, with no
 * checks or copies. The one piece of logic is setTextCh, which writes a NameBean into a TextView,
 * preferring name_ch and falling back to name_en.
 */
package com.norderio.bean.json;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

public class TextSearchResultBean extends BaseApiBean2 {

	private String wordOnInput;

	private String wordOnSearch;

	/**
	 * A plain int, so it reads 0 when never set; nothing here ties it to the size of jsonData.
	 */
	private int relMatchedNum;

	/**
	 * Null until setJsonData is called; the getter returns this same list, so changes made through
	 * it change the bean.
	 */
	private List<JsonDataBean> jsonData;

	public String getWordOnInput() {
		return wordOnInput;
	}

	public void setWordOnInput(String wordOnInput) {
		this.wordOnInput = wordOnInput;
	}

	public String getWordOnSearch() {
		return wordOnSearch;
	}

	public void setWordOnSearch(String wordOnSearch) {
		this.wordOnSearch = wordOnSearch;
	}

	public int getRelMatchedNum() {
		return relMatchedNum;
	}

	public void setRelMatchedNum(int relMatchedNum) {
		this.relMatchedNum = relMatchedNum;
	}

	public List<JsonDataBean> getJsonData() {
		return jsonData;
	}

	public void setJsonData(List<JsonDataBean> jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Two string lists held by reference: the setters store the caller's list, so later changes to
	 * that list show through the getters. Neither list starts out empty, so both getters return
	 * null until set.
	 */
	public static class RowWordScwsBean {

		private List<String> gc;
		private List<String> nc;

		public List<String> getGc() {
			return gc;
		}

		public void setGc(List<String> gc) {
			this.gc = gc;
		}

		public List<String> getNc() {
			return nc;
		}

		public void setNc(List<String> nc) {
			this.nc = nc;
		}
	}

	/**
	 * One result entry. Most descriptive attributes are NameBean pairs, so they can go through
	 * setTextCh; retailers, institutions and grape each hold several pairs, while the other
	 * NameBean fields hold at most one.
	 */
	public static class JsonDataBean {

		private String id;
		private NameBean name;
		private NameBean winery;
		private NameBean wine_type;
		private NameBean sub_wine_type;
		private NameBean wine_style;
		/**
		 * An int that reads 0 if never set; the code here gives its values no meaning.
		 */
		private int buyable;
		private NameBean sugar;
		private String wine_id;
		private String sign;
		/**
		 * Price, sale price, year, alcohol and the counts are kept as text, so sorting or
		 * arithmetic needs the caller to parse them and to handle null for a value that was never
		 * set.
		 */
		private String price;
		private String year;
		private String sale_price;
		private String pic_url;
		private NameBean level;
		private String price_tag;

		private NameBean region_level;
		private NameBean winery_level;
		private NameBean occasion;
		private NameBean recipe_pair;


		private NameBean aroma;
		private NameBean taste;
		private NameBean desc;

		private List<NameBean> retailers;
		private List<NameBean> institutions;
		private List<NameBean> grape;
		private NameBean country;
		private NameBean region;
		private NameBean sub_region;
		private NameBean village_region;

		private String wine_count;
		private String search_count;

		private String h5_url;
		private String h5_buylist;
		private String h5_grade;
		private String h5_checkPrice;
		private String alcohol;
		/**
		 * Typed as Object, so it keeps whatever value is set without a fixed shape; callers must
		 * check its runtime type before casting.
		 */
		private Object buy_info;

		public String getPrice_tag() {
			return price_tag;
		}

		public void setPrice_tag(String price_tag) {
			this.price_tag = price_tag;
		}

		/**
		 * Either string may be null; neither setter trims or checks its argument.
		 */
		public static class NameBean {

			private String name_ch;
			private String name_en;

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
		}

		public NameBean getName() {
			return name;
		}

		public void setName(NameBean name) {
			this.name = name;
		}

		public NameBean getWinery() {
			return winery;
		}

		public void setWinery(NameBean winery) {
			this.winery = winery;
		}

		public NameBean getWine_type() {
			return wine_type;
		}

		public void setWine_type(NameBean wine_type) {
			this.wine_type = wine_type;
		}

		public NameBean getSub_wine_type() {
			return sub_wine_type;
		}

		public void setSub_wine_type(NameBean sub_wine_type) {
			this.sub_wine_type = sub_wine_type;
		}

		public NameBean getWine_style() {
			return wine_style;
		}

		public void setWine_style(NameBean wine_style) {
			this.wine_style = wine_style;
		}

		public NameBean getSugar() {
			return sugar;
		}

		public void setSugar(NameBean sugar) {
			this.sugar = sugar;
		}

		public NameBean getLevel() {
			return level;
		}

		public void setLevel(NameBean level) {
			this.level = level;
		}

		public NameBean getRegion_level() {
			return region_level;
		}

		public void setRegion_level(NameBean region_level) {
			this.region_level = region_level;
		}

		public NameBean getWinery_level() {
			return winery_level;
		}

		public void setWinery_level(NameBean winery_level) {
			this.winery_level = winery_level;
		}

		public NameBean getOccasion() {
			return occasion;
		}

		public void setOccasion(NameBean occasion) {
			this.occasion = occasion;
		}

		public NameBean getRecipe_pair() {
			return recipe_pair;
		}

		public void setRecipe_pair(NameBean recipe_pair) {
			this.recipe_pair = recipe_pair;
		}

		public NameBean getAroma() {
			return aroma;
		}

		public void setAroma(NameBean aroma) {
			this.aroma = aroma;
		}

		public NameBean getTaste() {
			return taste;
		}

		public void setTaste(NameBean taste) {
			this.taste = taste;
		}

		public NameBean getDesc() {
			return desc;
		}

		public void setDesc(NameBean desc) {
			this.desc = desc;
		}

		public List<NameBean> getRetailers() {
			return retailers;
		}

		public void setRetailers(List<NameBean> retailers) {
			this.retailers = retailers;
		}

		public List<NameBean> getInstitutions() {
			return institutions;
		}

		public void setInstitutions(List<NameBean> institutions) {
			this.institutions = institutions;
		}

		public List<NameBean> getGrape() {
			return grape;
		}

		public void setGrape(List<NameBean> grape) {
			this.grape = grape;
		}

		public NameBean getCountry() {
			return country;
		}

		public void setCountry(NameBean country) {
			this.country = country;
		}

		public NameBean getRegion() {
			return region;
		}

		public void setRegion(NameBean region) {
			this.region = region;
		}

		public NameBean getSub_region() {
			return sub_region;
		}

		public void setSub_region(NameBean sub_region) {
			this.sub_region = sub_region;
		}

		public NameBean getVillage_region() {
			return village_region;
		}

		public void setVillage_region(NameBean village_region) {
			this.village_region = village_region;
		}


		public int getBuyable() {
			return buyable;
		}

		public void setBuyable(int buyable) {
			this.buyable = buyable;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getSale_price() {
			return sale_price;
		}

		public void setSale_price(String sale_price) {
			this.sale_price = sale_price;
		}

		public String getWine_count() {
			return wine_count;
		}

		public void setWine_count(String wine_count) {
			this.wine_count = wine_count;
		}

		public String getSearch_count() {
			return search_count;
		}

		public void setSearch_count(String search_count) {
			this.search_count = search_count;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getWine_id() {
			return wine_id;
		}

		public void setWine_id(String wine_id) {
			this.wine_id = wine_id;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getAlcohol() {
			return alcohol;
		}

		public void setAlcohol(String alcohol) {
			this.alcohol = alcohol;
		}

		public String getH5_url() {
			return h5_url;
		}

		public void setH5_url(String h5_url) {
			this.h5_url = h5_url;
		}

		public String getH5_buylist() {
			return h5_buylist;
		}

		public void setH5_buylist(String h5_buylist) {
			this.h5_buylist = h5_buylist;
		}

		public String getH5_grade() {
			return h5_grade;
		}

		public void setH5_grade(String h5_grade) {
			this.h5_grade = h5_grade;
		}

		public String getH5_checkPrice() {
			return h5_checkPrice;
		}

		public void setH5_checkPrice(String h5_checkPrice) {
			this.h5_checkPrice = h5_checkPrice;
		}

		public Object getBuy_info() {
			return buy_info;
		}

		public void setBuy_info(Object buy_info) {
			this.buy_info = buy_info;
		}
	}

	/**
	 * TextUtils.isEmpty is true for null and for length zero, so a bean with name_ch "" and
	 * name_en "Merlot" shows "Merlot", while name_ch "Rouge" shows "Rouge" whatever name_en holds.
	 * Both tv and bean must be non-null, since each is dereferenced without a check; name_en is
	 * passed to setText unchecked.
	 */
	public static void setTextCh(TextView tv, JsonDataBean.NameBean bean) {
		if (TextUtils.isEmpty(bean.getName_ch())) {
			tv.setText(bean.getName_en());
		} else {
			tv.setText(bean.getName_ch());
		}
	}
}
