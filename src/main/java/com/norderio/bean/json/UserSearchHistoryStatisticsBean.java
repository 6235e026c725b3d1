package com.norderio.bean.json;

import java.util.List;

/**
 * Reply of command 55002001 (ApiInt): the user's favourite search tags (attrType country, wineType or grape).
 */
public class UserSearchHistoryStatisticsBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	/** 0: success (the callers compare it as a number). */
	private int status;
	private List<JsonDataBean> jsonData;

	public int getStatus() {
		return status;
	}

	public List<JsonDataBean> getJsonData() {
		return jsonData;
	}

	public static class JsonDataBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String attrType;
		private String str;
		private String url;

		public String getAttrType() {
			return attrType;
		}

		public String getStr() {
			return str;
		}

		public String getUrl() {
			return url;
		}
	}
}
