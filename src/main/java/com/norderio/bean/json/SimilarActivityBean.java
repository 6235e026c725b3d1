/*
 * A plain data holder, extending NorderioBean, with a description and a URL that callers can read
 * and set directly.
 */
package com.norderio.bean.json;

public class SimilarActivityBean extends NorderioBean {

	private static final long serialVersionUID = 1L;

	private String description;
	private String url;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
