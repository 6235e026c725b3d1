/*
 * Wraps one AdList that says what a shake shows. showType chooses between the picture and address
 * (adImg, adUrl) and the wine given in match. Match is a sibling nested class, not nested inside
 * AdList.
 */
package com.norderio.bean.json;

/**
 * Reply of command 1096 (ApiInt): what a shake opens (showType 0 a dialog, 1 a page, 2 a wine).
 */
public class ShakeBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private AdList ad_list;

	public AdList getAd_list() {
		return ad_list;
	}

	public static class AdList extends NorderioBean {

		private static final long serialVersionUID = 1L;

		/**
		 * This is a primitive int, so a reply without showType reads as 0, the dialog case.
		 */
		private int showType;
		private String adImg;
		private String adUrl;
		private Match match;

		public int getShowType() {
			return showType;
		}

		public String getAdImg() {
			return adImg;
		}

		public String getAdUrl() {
			return adUrl;
		}

		public Match getMatch() {
			return match;
		}
	}

	public static class Match extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String wine_id;
		private String sign;
		private String year;

		public String getWine_id() {
			return wine_id;
		}

		public String getSign() {
			return sign;
		}

		public String getYear() {
			return year;
		}
	}
}
