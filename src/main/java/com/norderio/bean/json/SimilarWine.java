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

		public static class RecommDataBean extends SearchResultBaseBean {
			private static final long serialVersionUID = 1L;

		}
	}
}
