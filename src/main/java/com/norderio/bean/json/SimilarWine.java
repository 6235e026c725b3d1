/*
 * Wraps a list of JsonDataBean entries, each holding two lists of RecommDataBean: recommData and
 * busiRecommData. Both lists use the same element type.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 55009001 (ApiInt): wines like this one (recommData) and shops' picks (busiRecommData).
 */
public class SimilarWine extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<JsonDataBean> jsonData;

	public List<JsonDataBean> getJsonData() {
		return jsonData;
	}

	public static class JsonDataBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private List<RecommDataBean> recommData;
		private List<RecommDataBean> busiRecommData;

		public List<RecommDataBean> getRecommData() {
			return recommData;
		}

		public List<RecommDataBean> getBusiRecommData() {
			return busiRecommData;
		}

		/**
		 * Inherits whatever SearchResultBaseBean declares and adds awards, score, and the purchase
		 * and seller fields below.
		 */
		public static class RecommDataBean extends SearchResultBaseBean {

			private static final long serialVersionUID = 1L;

			/** Honours and critics' scores: JSON objects the list shows as labels. */
			private Object awards;
			/**
			 * Like awards, score is an Object, so Gson fills it with whatever JSON shape arrives
			 * (map, list, number or string). Callers must check the type before casting.
			 */
			private Object score;
			private String buy_url;
			/**
			 * buyUrlStatus is camelCase while its neighbours are snake_case. Each name must match
			 * its JSON key exactly.
			 */
			private String buyUrlStatus;
			private String ec_unique_id;
			private String ec_platform_id;
			private String retailer_name;
			private String seller_name;

			public Object getAwards() {
				return awards;
			}

			public Object getScore() {
				return score;
			}

			public String getBuy_url() {
				return buy_url;
			}

			public String getBuyUrlStatus() {
				return buyUrlStatus;
			}

			public String getEc_unique_id() {
				return ec_unique_id;
			}

			public String getEc_platform_id() {
				return ec_platform_id;
			}

			public String getRetailer_name() {
				return retailer_name;
			}

			public String getSeller_name() {
				return seller_name;
			}
		}
	}
}
