/*
 * Carries rows in jsonData plus allcount. A row takes one of two shapes. In grouped form, acount
 * holds the count next to whichever group field applies: country, region, wineType, grape, year or
 * month. In listed form, the wine fields, searchTime and match details are filled. Nothing in a
 * row marks its shape; the command sent decides which fields to read.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 5003/5004 (ApiInt): the user's searches, counted by a group (country, region,
 * wineType, grape, year, month) or listed one by one (5004 and 5003 with tag 10).
 */
public class UserNorderioSearchBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<JsonData> jsonData;
	/**
	 * A primitive int, so a missing key reads as 0.
	 */
	private int allcount;

	public List<JsonData> getJsonData() {
		return jsonData;
	}

	public int getAllcount() {
		return allcount;
	}

	public static class JsonData extends NorderioBean {

		private static final long serialVersionUID = 1L;

		/**
		 * acount is a string even though it holds a count, so parse it before any arithmetic.
		 */
		private String acount;
		private String country;
		private String region;
		private String wineType;
		private String grape;
		private String year;
		private String month;
		private String sugar;
		private String wine_id;
		private String sign;
		private String name_ch;
		private String name_en;
		private String country_ch;
		private String region_ch;
		private String sub_region_ch;
		private String img_source;
		private String img_thumb;
		private String searchTime;
		/**
		 * match_flag and buyable are ints that default to 0 when absent, so 0 cannot be told apart
		 * from a missing value.
		 */
		private int match_flag;
		private String match_desc;
		/**
		 * Candidate wine ids wrapped in MatchWineId objects. Stays null when the row has none.
		 */
		private List<MatchWineId> match_wineId;
		private int buyable;

		public String getAcount() {
			return acount;
		}

		public void setAcount(String acount) {
			this.acount = acount;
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

		public String getWineType() {
			return wineType;
		}

		public void setWineType(String wineType) {
			this.wineType = wineType;
		}

		public String getGrape() {
			return grape;
		}

		public void setGrape(String grape) {
			this.grape = grape;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		/**
		 * From sugar onward the fields have getters only, while the grouped fields above also have
		 * setters.
		 */
		public String getSugar() {
			return sugar;
		}

		public String getWine_id() {
			return wine_id;
		}

		public String getSign() {
			return sign;
		}

		public String getName_ch() {
			return name_ch;
		}

		public String getName_en() {
			return name_en;
		}

		public String getCountry_ch() {
			return country_ch;
		}

		public String getRegion_ch() {
			return region_ch;
		}

		public String getSub_region_ch() {
			return sub_region_ch;
		}

		public String getImg_source() {
			return img_source;
		}

		public String getImg_thumb() {
			return img_thumb;
		}

		public String getSearchTime() {
			return searchTime;
		}

		public int getMatch_flag() {
			return match_flag;
		}

		public String getMatch_desc() {
			return match_desc;
		}

		public List<MatchWineId> getMatch_wineId() {
			return match_wineId;
		}

		public int getBuyable() {
			return buyable;
		}
	}

	public static class MatchWineId extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String wine_id;

		public String getWine_id() {
			return wine_id;
		}
	}
}
