/*
 * Holds tag groups. Each PubContentBean has an id, a title and content, where content is the text
 * of a JSON array that callers must parse themselves.
 */
package com.norderio.bean.json;

import java.util.List;

public class SquareMsgPublishTagListBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private List<PubContentBean> pub_content;

	public List<PubContentBean> getPub_content() {
		return pub_content;
	}

	public void setPub_content(List<PubContentBean> pub_content) {
		this.pub_content = pub_content;
	}

	/**
	 * One tag group: content is a JSON array of the choices, kept as text.
	 */
	public static class PubContentBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String id;
		private String title;
		/**
		 * Because this is a String, Gson expects a JSON string here. A bare array in its place
		 * would make parsing fail.
		 */
		private String content;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
