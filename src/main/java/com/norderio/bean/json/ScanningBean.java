/*
 * Wraps the list of matched wines, where each MatchWine gives wine_id, sign and year as strings.
 * match stays null when the reply omits the key, so check it before iterating.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 1087 (ApiInt): the wines a camera frame matched.
 */
public class ScanningBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private List<MatchWine> match;

	public List<MatchWine> getMatch() {
		return match;
	}

	public static class MatchWine extends NorderioBean {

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
