/*
 * Models one page of an expert's recommendations. BaseApiBean2 supplies status and description,
 * total holds a string as received, and jsonData holds the page's items. Each item is a
 * RecommendDetailBean of display fields.
 */
package com.norderio.bean;

import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.NorderioBean;
import java.util.List;

/**
 * Reply of command 55029001 (ApiInt): an expert's recommended wines, one page.
 */
public class ExpertRecommendBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so callers must parse it and handle null when the reply omits it.
	 */
	private String total;
	private List<RecommendDetailBean> jsonData;

	public String getTotal() {
		return total;
	}

	public List<RecommendDetailBean> getJsonData() {
		return jsonData;
	}

	/**
	 * Has only getters and no constructor, so its private fields can be filled only by reflection
	 * or deserialization.
	 */
	public static class RecommendDetailBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String picUrl;
		private String nameCh;
		private String label;
		private String currentPrice;
		private String website;
		private String timeDesc;
		private String detailLink;

		public String getPicUrl() {
			return picUrl;
		}

		public String getNameCh() {
			return nameCh;
		}

		public String getLabel() {
			return label;
		}

		public String getCurrentPrice() {
			return currentPrice;
		}

		public String getWebsite() {
			return website;
		}

		public String getTimeDesc() {
			return timeDesc;
		}

		public String getDetailLink() {
			return detailLink;
		}
	}
}
