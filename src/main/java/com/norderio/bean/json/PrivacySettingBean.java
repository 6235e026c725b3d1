/*
 * Wraps the settings list. Each DataBean pairs a secret_type with its status string, and both are
 * read-only.
 */
package com.norderio.bean.json;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reply of command 55001114 (ApiInt): the user's privacy settings, one per secret_type.
 */
public class PrivacySettingBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String secret_type;
		/**
		 * Gson reads the JSON key "status" into this field. Renaming statusX is harmless, but
		 * changing the annotation value stops it from being filled.
		 */
		@SerializedName("status")
		private String statusX;

		public String getSecret_type() {
			return secret_type;
		}

		public String getStatusX() {
			return statusX;
		}
	}
}
