/*
 * Holds a list of ads, each with four strings: a display flag, an adImg, a maxImg and an adUrl.
 * Neither class has setters, so nothing in these classes fills the fields.
 */
package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 1089 (ApiInt): the ads of a wine's page.
 */
public class WineDetailAdBean extends BaseApiBean {

	private static final long serialVersionUID = 1L;

	private List<AdList> ad_list;

	/**
	 * Returns the stored list itself, which is null until something fills it.
	 */
	public List<AdList> getAd_list() {
		return ad_list;
	}

	public static class AdList extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String displayFlag;
		private String adImg;
		private String maxImg;
		private String adUrl;

		public String getDisplayFlag() {
			return displayFlag;
		}

		public String getAdImg() {
			return adImg;
		}

		public String getMaxImg() {
			return maxImg;
		}

		public String getAdUrl() {
			return adUrl;
		}
	}
}
